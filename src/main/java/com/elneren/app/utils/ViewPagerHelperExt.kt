/*
 * Bridges a ViewPager2 to a MagicIndicator by passing each page-change callback straight to the
 * indicator.
 */
package com.elneren.app.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerHelperExt {
    fun bind(indicatorView: MagicIndicator, viewPager: ViewPager2) {
        // Each bind call registers one more callback, and none is unregistered here.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                indicatorView.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Position, offset fraction and pixel offset are forwarded unchanged.
                indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicatorView.onPageSelected(position)
            }
        })
    }
}
