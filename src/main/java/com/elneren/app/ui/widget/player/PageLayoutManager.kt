/*
 * Turns a RecyclerView into a pager that moves one page at a time. On attach it installs the
 * inherited snap helper (only when no fling listener is set), a child attach listener, a touch
 * listener and a scroll listener. On detach it removes the attach and scroll listeners. A page
 * change is reported when scrolling goes idle on a newly snapped item. A touch-up path reports
 * page 0 again when only one child is laid out and the last scroll delta was negative.
 */
package com.elneren.app.ui.widget.player

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
) : VideoListLayoutManager(context, orientation, reverseLayout), View.OnTouchListener {

    private var mRecyclerView: RecyclerView? = null
    private var mState = 0
    /**
     * The most recent vertical delta from onScrolled; a negative value means the list moved toward
     * its start, and onTouch reads it on ACTION_UP.
     */
    private var lastScrollDy: Int = 0
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The position last reported as selected. It starts at -1, so the first idle snap onto
     * position 0 still differs and fires onPageChange(0, -1).
     */
    private var mCurrentPosition = -1

    override fun canScrollVertically(): Boolean {
        mRecyclerView?.let { recyclerView ->
            for (i in 0 until recyclerView.childCount) {
                recyclerView.getChildAt(i).let { v ->
                    recyclerView.getChildViewHolder(v)
                }
            }
        }
        return true
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
        // SnapHelper makes itself the fling listener and throws if one is already set, so this
        // guard avoids that when the view reattaches.
        if (view.onFlingListener == null) {
            mPagerSnapHelper.attachToRecyclerView(view)
        }
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
        view.setOnTouchListener(this)
        // Kept in mScrollListener so onDetachedFromWindow can remove this same instance; each
        // attach creates a new one.
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mState = newState
                if (mState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = mPagerSnapHelper.findSnapView(this@PageLayoutManager) ?: return
                    val position = getPosition(snapView)

                    // An idle stop on the same page, such as a drag that snaps back, sends no
                    // callbacks. Otherwise onPageChange receives the new position and then the old
                    // one, onPageSelected follows, and mCurrentPosition is updated last.
                    if (mCurrentPosition == position) return
                    mOnViewPagerListener?.onPageChange(position, mCurrentPosition)
                    mOnViewPagerListener?.onPageSelected(position)
                    mCurrentPosition = position
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastScrollDy = dy
            }
        }
        mScrollListener = scrollListener
        view.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
        mScrollListener?.let { view.removeOnScrollListener(it) }
        mScrollListener = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    private val mChildAttachStateChangeListener: RecyclerView.OnChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val position = getPosition(view)
            val currentPosition = mCurrentPosition
            // onInitComplete fires whenever the child at adapter position 0 is attached, which can
            // happen again after that item is recycled and reattached.
            if (mOnViewPagerListener != null && position == 0) {
                mOnViewPagerListener!!.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val position = getPosition(view)
            val currentPosition = mCurrentPosition
            // Every detached child is reported through onPageRelease with its adapter position.
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener!!.onPageRelease(position)
            }
        }
    }

    /**
     * Sets the baseline, so a later idle snap onto this same position is not reported as a change.
     */
    fun setCurrentPosition(currentPosition: Int) {
        mCurrentPosition = currentPosition
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> if (mPagerSnapHelper != null) {
                val snapView = mPagerSnapHelper.findSnapView(this) ?: return false
                val position = getPosition(snapView)
                // Reports page 0 only when the snapped view is at position 0, the last scroll
                // delta was negative and exactly one child is laid out. The idle handler does not
                // report this case, because there the position is unchanged.
                if (position == 0 && lastScrollDy < 0 && mOnViewPagerListener != null && childCount == 1) {
                    mOnViewPagerListener!!.onPageSelected(position)
                }
            }
            else -> {}
        }
        // Returning false leaves the event unconsumed, so the RecyclerView's own touch handling
        // and scrolling still run.
        return false
    }
}
