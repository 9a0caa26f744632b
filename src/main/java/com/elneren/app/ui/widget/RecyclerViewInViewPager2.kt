/*
 * Keeps horizontal swipes inside this list when it sits in a ViewPager2 and hands other drags to
 * the parent. On each touch it tells the parent whether it may intercept: blocked on down, decided
 * on each move from distance and scrollability, and released on up or cancel. The event then goes
 * on to the normal RecyclerView dispatch.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * 与ViewPager2一同使用的RecyclerView的滑动冲突处理
 */
class RecyclerViewInViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    private var mTouchSlop = 0
    /**
     * Set only on ACTION_DOWN, so each move's deltas are measured from the down point, not from
     * the previous move.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    private var mFixedY = 0f

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mFixedY = y
                mLastX = x
                mLastY = y
                //如果是ACTION_DOWN事件，向parent请求不要拦截事件
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 8, a down at (100, 200) and a move to (80, 205) give deltaX -20
                // and deltaY 5, so intercept holds if canScrollHorizontally(1) is true.
                val deltaX = x - mLastX
                val deltaY = y - mLastY
                //判断是左滑还是右滑
                val leftScrollable = if (deltaX > 0) {
                    //右滑
                    canScrollHorizontally(-1)
                } else {
                    //左滑
                    canScrollHorizontally(1)
                }
                //判断是否是左右滑动，并且还有剩余部分可以左右滑动
                val intercept = Math.abs(deltaX) > mTouchSlop && Math.abs(deltaX) > Math.abs(deltaY) && leftScrollable
                if (intercept) {
                    //如果是左右滑动，应该把y值设置成一开始的y,否则上下滑动会受影响。
                    ev.setLocation(x, mFixedY)
                }
                // False lets the parent take vertical drags and drags the list cannot scroll
                // further.
                parent?.requestDisallowInterceptTouchEvent(intercept)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent?.requestDisallowInterceptTouchEvent(false)
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
