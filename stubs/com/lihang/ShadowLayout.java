// Stand-in for ShadowLayout (com.lihang), which no registry serves: a FrameLayout whose background
// is a shape with per-corner radii, filled with one colour or a linear gradient. It draws no shadow
// and reads no XML attributes; the app sets it up in code.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyShape() {
        // Re-set so the view redraws with the changed shape.
        setBackground(null);
        setBackground(shape);
    }

    public void setLayoutBackground(int color) {
        shape.setColors(null);
        shape.setColor(color);
        applyShape();
    }

    /** A left-to-right gradient. */
    public void setGradientColor(int startColor, int endColor) {
        setGradientColor(0, startColor, endColor);
    }

    /** angle in degrees, a multiple of 45: 0 runs left to right, 90 bottom to top. */
    public void setGradientColor(int angle, int startColor, int endColor) {
        GradientDrawable.Orientation[] byAngle = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        shape.setOrientation(byAngle[Math.floorMod(angle / 45, 8)]);
        shape.setColors(new int[]{startColor, endColor});
        applyShape();
    }

    /** Corner radii in px. */
    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        shape.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        applyShape();
    }
}
