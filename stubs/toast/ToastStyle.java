// Stand-in for the style interface of an unserved toast library whose renamed pieces
// utils/AppUtils.setToastConfig sets up: how a toast looks and where it stands.
package toast;

import android.content.Context;
import android.view.View;

public interface ToastStyle {
    View createView(Context context, CharSequence text);

    /** Distance in pixels from the bottom of the screen. */
    int getYOffset();
}
