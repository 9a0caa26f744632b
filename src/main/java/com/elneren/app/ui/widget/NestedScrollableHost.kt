/*
 * Lets a RecyclerView inside a ViewPager2 page keep the drags it can use and hands the rest to the
 * pager. It finds a RecyclerView below itself and the nearest ViewPager2 above, and caches both.
 * dispatchTouchEvent and onInterceptTouchEvent share the start point and a vertical-drag flag, and
 * both are reset on down. Blocking works by asking ancestors not to intercept.
 */
package com.elneren.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX: Float = 0f
    private var initialY: Float = 0f
    private var isVerticalScrolling: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var viewPager: ViewPager2? = null
    private var touchDownTime: Long = 0


    /**
     * A negative delta (finger moving left or up) gives direction 1, toward the end of the
     * content, so dx = -30 asks whether the list can scroll further right. Orientation 0 is
     * horizontal and 1 is vertical; any other value throws.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = if (-delta > 0f) 1 else -1
        return when (orientation) {
            0 -> recyclerView?.canScrollHorizontally(direction) ?: false
            1 -> recyclerView?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun findRecyclerView(view: View) {
        if (view is RecyclerView) {
            recyclerView = view
        } else if (view is ViewGroup) {
            // descendants walks the whole subtree, so a deeply nested RecyclerView is still found.
            for (child in view.descendants) {
                if (child is RecyclerView) {
                    recyclerView = child
                    break
                }
            }
        }
    }

    /**
     * Checks only children and grandchildren, returning the first RecyclerView found or null.
     */
    private fun findRecyclerViewInChildren(): RecyclerView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) return child
            if (child is ViewGroup) {
                for (j in 0 until child.childCount) {
                    val grandChild = child.getChildAt(j)
                    if (grandChild is RecyclerView) return grandChild
                }
            }
        }
        return null
    }

    private fun findViewPager(view: View) {
        if (viewPager != null) return
        val parent = view.parent
        if (parent is ViewPager2) viewPager = parent
        else if (parent is View) findViewPager(parent)
    }

    private fun findViewPagerParent(view: View): ViewPager2? {
        val parent = view.parent
        return if (parent is ViewPager2) parent
        else if (parent is View) findViewPagerParent(parent)
        else null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before onInterceptTouchEvent, so the start point resets even when interception
        // bails out early; after a vertical drag, each move repeats the block.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isVerticalScrolling = false
                initialX = ev.x
                initialY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (isVerticalScrolling) parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without both views the host behaves as a plain ViewGroup.
        recyclerView = recyclerView ?: findRecyclerViewInChildren()
        viewPager = viewPager ?: findViewPagerParent(this)

        if (recyclerView == null || viewPager == null) return super.onInterceptTouchEvent(ev)

        val orientation = viewPager?.orientation ?: 0

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                isVerticalScrolling = false
                touchDownTime = System.currentTimeMillis()
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                // A move counts only once it passes the slop and reaches 1.5 times the other axis:
                // with slop 16, dx 40 and dy 20 is horizontal, while dx 30 and dy 25 is neither.
                val isHorizontalMove = abs(dx) > touchSlop && abs(dx) > abs(dy) * 1.5
                val isVerticalMove = abs(dy) > touchSlop && abs(dy) > abs(dx) * 1.5

                // The vertical flag lasts until up or cancel, and a horizontal pager is blocked so
                // it cannot take over the vertical scroll.
                if (isVerticalMove) {
                    isVerticalScrolling = true
                    if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return false // Allow vertical scroll propagation
                }

                if (isHorizontalMove && !isVerticalScrolling && orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // At the list's edge in the drag direction the pager may intercept and turn
                    // the page; otherwise it is blocked so the list scrolls.
                    if (!canChildScroll(ViewPager2.ORIENTATION_HORIZONTAL, dx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isVerticalScrolling = false
                // Clearing the block lets the next gesture be decided afresh.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Every child is placed at the top-left at its measured size, so children overlap.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
        if (recyclerView == null) findRecyclerView(this)
        if (viewPager == null) findViewPager(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // The host takes the first child's size, or the suggested minimum when it has no children.
        val child = if (childCount != 0) getChildAt(0) else null
        val w = child?.measuredWidth ?: suggestedMinimumWidth
        val h = child?.measuredHeight ?: suggestedMinimumHeight
        setMeasuredDimension(w, h)
    }
}
