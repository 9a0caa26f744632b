// Stand-in for BaseIndicatorView of ViewPagerIndicator (com.zhpan.indicator), which no registry
// serves: a view that keeps the page count, the current page and the slider settings; subclasses
// draw them.
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View implements IIndicator {
    protected int pageSize;
    protected int currentPosition;
    protected float slideProgress;
    protected int normalColor = 0x80FFFFFF;
    protected int checkedColor = 0xFFFFFFFF;
    protected int normalWidth;
    protected int checkedWidth;
    protected int sliderHeight;
    protected int sliderGap;
    protected int slideMode;
    protected int indicatorStyle;

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = sliderHeight = sliderGap = (int) (8 * density);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) currentPosition = 0;
        slideProgress = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (slideMode == 0) {
            currentPosition = position;
            slideProgress = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (slideMode != 0 && pageSize > 0) {
            currentPosition = position % pageSize;
            slideProgress = currentPosition == pageSize - 1 ? 0 : positionOffset;
            invalidate();
        }
    }

    @Override
    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    @Override
    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    @Override
    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    @Override
    public void setSliderGap(int sliderGap) {
        this.sliderGap = sliderGap;
        requestLayout();
    }

    @Override
    public void setSlideMode(int slideMode) {
        // Every mode other than 0 acts the same way here, moving the checked width along with the
        // swipe; the library gives its other slide modes their own animations.
        this.slideMode = slideMode;
    }

    @Override
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        requestLayout();
    }
}
