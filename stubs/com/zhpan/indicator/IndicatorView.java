// Stand-in for IndicatorView of ViewPagerIndicator (com.zhpan.indicator), which no registry serves:
// a row of sliders, one per page, the current one wider and in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int barHeight() {
        // For style 0 the sliders are still rounded rectangles, as tall as the wider width, so
        // they come out round only where normalWidth equals checkedWidth; the library draws true
        // circles for that style.
        return indicatorStyle == 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(barHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) return;
        float height = barHeight();
        float top = (getHeight() - height) / 2f;
        float radius = height / 2f;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float x = getPaddingLeft();
        for (int i = 0; i < pageSize; i++) {
            int page = rtl ? pageSize - 1 - i : i;
            // The checked width moves from the current page to the next as the swipe goes on.
            float share = page == currentPosition ? 1 - slideProgress : page == currentPosition + 1 ? slideProgress : 0;
            float width = normalWidth + (checkedWidth - normalWidth) * share;
            paint.setColor(share >= 0.5f ? checkedColor : normalColor);
            rect.set(x, top, x + width, top + height);
            canvas.drawRoundRect(rect, radius, radius, paint);
            x += width + sliderGap;
        }
    }
}
