// Stand-in for the short-package display helper (util.DisplayUtil) that FigureIndicatorView calls
// and no registry serves: dp to px with the display's density.
package util;

import android.content.res.Resources;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
