/*
 * Draws a page indicator as a filled circle with a "current/total" label, such as "3/5", and draws
 * nothing beyond the base class when there are fewer than two pages. It measures itself as a fixed
 * square twice the radius wide. The setters only store values, so callers must request a redraw or
 * relayout themselves to see a change.
 */
package com.elneren.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zhpan.indicator.base.BaseIndicatorView;

import util.DisplayUtil;

public class FigureIndicatorView extends BaseIndicatorView {
    public int radius;
    public int backgroundColor;
    public int textColor;
    public int textSize;
    public final Paint paint;

    public FigureIndicatorView(Context context) {
        this(context, null);
    }
    
    public FigureIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FigureIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dp sizes are converted to pixels once here, so the radius and text-size fields hold
        // pixels.
        radius = DisplayUtil.dpToPx(20.0f);
        backgroundColor = Color.parseColor("#88FF5252");
        textColor = Color.WHITE;
        textSize = DisplayUtil.dpToPx(13.0f);
        paint = new Paint();
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getPageSize() > 1) {
            Paint drawPaint = paint;
            drawPaint.setColor(backgroundColor);
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, drawPaint);
            drawPaint.setColor(textColor);
            drawPaint.setTextSize(textSize);
            // The position is zero-based, so the first page reads "1/N".
            String count = (getCurrentPosition() + 1) + "/" + getPageSize();
            int textWidth = (int) drawPaint.measureText(count);
            Paint.FontMetricsInt metrics = drawPaint.getFontMetricsInt();
            // Centers the text vertically using font metrics, where top is negative. For example,
            // height 80, top -12 and bottom 3 give (80-3-12)/2+12 = 32+12 = 44.
            int baseline = (getMeasuredHeight() - metrics.bottom + metrics.top) / 2 - metrics.top;
            canvas.drawText(count, (getWidth() - textWidth) / 2.0f, baseline, drawPaint);
        }
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Whatever super measured is overwritten, so the parent's measure specs have no effect;
        // the default radius gives a 40 dp square.
        int size = radius * 2;
        setMeasuredDimension(size, size);
    }
    
    public void setRadius(int radius) {
        this.radius = radius;
    }
    
    /**
     * This override only stores the circle's fill color and no longer sets the view's own
     * background.
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
