// Stand-in for the global state of an unserved toast library (renamed pieces in utils/AppUtils):
// the application, its settings and the style every toast of utils.toastOnUi is drawn in.
package toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastGlobals {
    public static Application application;
    public static ToastConfigHolder configHolder;
    public static ToastStyle decorator;

    private ToastGlobals() {
    }

    /** Shows [text] in the configured style, drawn in the front activity's theme when there is one; main thread only. */
    public static void show(Context context, CharSequence text) {
        Activity front = ToastLifecycleCallback.getInstance().getFrontActivity();
        Context ctx = front != null ? front : context.getApplicationContext();
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (decorator == null) {
            Toast.makeText(ctx, text, duration).show();
            return;
        }
        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setView(decorator.createView(ctx, text));
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, decorator.getYOffset());
        toast.show();
    }
}
