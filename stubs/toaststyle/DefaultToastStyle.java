// Stand-in for the default style of an unserved toast library (see toast.ToastGlobals): white
// text on a dark rounded bubble, [yOffset] pixels above the bottom of the screen.
package toaststyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import toast.ToastStyle;

public class DefaultToastStyle implements ToastStyle {
    private final int yOffset;

    public DefaultToastStyle(int yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public View createView(Context context, CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xCC000000);
        bubble.setCornerRadius(8 * density);
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setBackground(bubble);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        int padH = (int) (16 * density), padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        view.setText(text);
        return view;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
