// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smart.refresh.header), whose
// androidx build no registry serves at the kernel's version: a header for the 3.0.0-alpha kernel
// that shows a spinning progress indicator while the list refreshes.
package com.scwang.smart.refresh.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val progress = ProgressBar(context).apply { isIndeterminate = true }

    init {
        val size = (36 * resources.displayMetrics.density).toInt()
        minimumHeight = (60 * resources.displayMetrics.density).toInt()
        addView(progress, LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
        progress.visibility = View.INVISIBLE
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // The indicator turns with the pull until the refresh starts.
        progress.visibility = if (offset > 0) View.VISIBLE else View.INVISIBLE
        progress.rotation = percent * 360f
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState == RefreshState.None) progress.visibility = View.INVISIBLE
    }
}
