// Stand-in for the style decorator of an unserved toast library (see toast.ToastGlobals): draws
// toasts as the wrapped style does, [yOffset] pixels above the bottom of the screen.
package toastdecor;

import android.content.Context;
import android.view.View;

import toast.ToastStyle;

public class ToastDecorator implements ToastStyle {
    private final ToastStyle style;
    private final int yOffset;

    public ToastDecorator(ToastStyle style, int yOffset) {
        this.style = style;
        this.yOffset = yOffset;
    }

    @Override
    public View createView(Context context, CharSequence text) {
        return style.createView(context, text);
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
