/*
 * ViewPager whose swiping and page-change animation can be turned off from XML attributes, and
 * whose swiping can also be toggled at runtime with setCanScroll. Both flags start as true.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R

class HViewPager : ViewPager {
    private var canScroll = true
    private var animSlide = true

    constructor(context: Context) : super(context)

    /**
     * Reads both flags from the HViewPager styleable and then recycles the TypedArray. The
     * one-argument constructor keeps the defaults.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HViewPager)
        canScroll = typedArray.getBoolean(R.styleable.HViewPager_canScroll, true)
        animSlide = typedArray.getBoolean(R.styleable.HViewPager_animSlide, true)
        typedArray.recycle()
    }

    /**
     * When canScroll is false, both touch handlers return false without calling the parent, so
     * drags never turn pages and only setCurrentItem changes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * The caller's smoothScroll is replaced by animSlide, so with animSlide false every page
     * change jumps without animation.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, animSlide)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, animSlide)
    }
}
