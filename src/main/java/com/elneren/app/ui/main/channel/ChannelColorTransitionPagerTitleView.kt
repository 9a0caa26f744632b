/*
 * Pager tab title that keeps its base class's color fade and also grows as its page is entered and
 * shrinks as it is left. Text is always laid out at the smaller pixel size, and onEnter and
 * onLeave scale the whole view between 1 and the ratio of the larger size to the smaller.
 */
package com.elneren.app.ui.main.channel

import android.content.Context
import android.util.TypedValue
import com.elneren.app.utils.dpToPx
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ChannelColorTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    private val baseTextSize = MIN_TEXT_SIZE

    companion object {
        private val MIN_TEXT_SIZE = 14F.dpToPx()
        private val MAX_TEXT_SIZE = 16F.dpToPx()
    }

    init {
        15.dpToPx().let { setPadding(it, 0, it, 0) }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize)
    }

    // Linear interpolation with the fraction clamped to [0, 1]
    private fun lerp(startValue: Float, stopValue: Float, fraction: Float): Float {
        return startValue + fraction.coerceIn(0F, 1F) * (stopValue - startValue)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Scale rises with the enter fraction. At enterPercent 0 the factor is 1, at 1 it is
        // MAX_TEXT_SIZE / MIN_TEXT_SIZE, and at 0.5 it is halfway between the two.
        val scaleFactor = lerp(1F, MAX_TEXT_SIZE / MIN_TEXT_SIZE, enterPercent)
        scaleX = scaleFactor
        scaleY = scaleFactor
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirror of onEnter: the scale starts at the full ratio and returns to 1 as leavePercent
        // reaches 1.
        val scaleFactor = lerp(MAX_TEXT_SIZE / MIN_TEXT_SIZE, 1F, leavePercent)
        scaleX = scaleFactor
        scaleY = scaleFactor
    }
}
