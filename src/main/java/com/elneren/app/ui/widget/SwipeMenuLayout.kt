/*
 * Children sit side by side from x 0, so the menu starts past this view's right edge, and opening
 * it means scrolling this view by up to menuWidth. onInterceptTouchEvent records where a gesture
 * began and takes it over past the touch slop; onTouchEvent then follows the finger.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list row: the first child spans the width, the other children (the menu) sit to its right
 * at the first child's height. Dragging left reveals the menu while canLeftSwipe is on; on
 * release it snaps open past half the menu width, else shut.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var canLeftSwipe = true
    private var menuWidth = 0
    private var downX = 0f
    private var downScroll = 0
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setCanLeftSwipe(canLeftSwipe: Boolean) {
        this.canLeftSwipe = canLeftSwipe
        if (!canLeftSwipe) scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.makeMeasureSpec(content.measuredHeight, MeasureSpec.EXACTLY)
        menuWidth = 0
        for (i in 1 until childCount) {
            // An UNSPECIFIED width lets each menu child size itself; two 80 px buttons give
            // menuWidth 160.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), height)
            menuWidth += getChildAt(i).measuredWidth
        }
        setMeasuredDimension(resolveSize(content.measuredWidth, widthMeasureSpec), content.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = if (i == 0) measuredWidth else child.measuredWidth
            child.layout(left, 0, left + width, child.measuredHeight)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            // downScroll keeps an open menu's offset, so a new drag continues from it, not from 0.
            downScroll = scrollX
        }
        return canLeftSwipe && ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > touchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // Moving the finger left raises scrollX: from shut, a 50 px drag left gives 50,
                // clamped to 0..menuWidth.
                scrollTo((downScroll + downX - ev.x).toInt().coerceIn(0, menuWidth), 0)
            }
            // With menuWidth 160, releasing at scrollX 81 opens fully and at 80 shuts.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
        }
        // Claiming the down event while swiping is on sends later moves here even when no child
        // took the down.
        return canLeftSwipe
    }
}
