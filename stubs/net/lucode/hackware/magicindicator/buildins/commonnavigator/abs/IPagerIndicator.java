// Stand-in for MagicIndicator's indicator contract (net.lucode.hackware.magicindicator), which no
// registry serves: the pager's movement plus where each tab title sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title (with its padding), in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
