// Stand-in for the page indicator contract of ViewPagerIndicator (com.zhpan.indicator), which no
// registry serves: what BannerViewPager tells an indicator about its pages and looks.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void setSliderColor(int normalColor, int checkedColor);

    void setSliderWidth(int normalWidth, int checkedWidth);

    void setSliderHeight(int sliderHeight);

    void setSliderGap(int sliderGap);

    /** 0 jumps to the selected page; any other mode follows the swipe. */
    void setSlideMode(int slideMode);

    /** 0 draws circles; any other style draws rounded bars. */
    void setIndicatorStyle(int indicatorStyle);
}
