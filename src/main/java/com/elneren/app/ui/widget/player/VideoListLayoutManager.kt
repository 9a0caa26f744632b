package com.elneren.app.ui.widget.player

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

/** A list that pages one item at a time and tells an OnViewPagerListener about its pages. */
open class VideoListLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    protected val mPagerSnapHelper = PagerSnapHelper()
    protected var mOnViewPagerListener: OnViewPagerListener? = null

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        mOnViewPagerListener = listener
    }
}

interface OnViewPagerListener {
    /** The first page is attached. */
    fun onInitComplete()

    fun onPageRelease(position: Int)

    fun onPageSelected(position: Int)

    fun onPageChange(position: Int, oldPosition: Int)
}
