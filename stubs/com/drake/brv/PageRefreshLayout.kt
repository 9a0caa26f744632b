// Stand-in for BRV's PageRefreshLayout (com.drake.brv), which no registry serves: a refresh layout
// that pages a BindingAdapter list. index is the page to load next (1 on refresh); the onRefresh
// block loads it for a refresh as well as for loading more, and addData shows the page it got.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        setOnRefreshListener {
            index = 1
            block()
        }
        setOnLoadMoreListener { block() }
        return this
    }

    /** Page 1 replaces the list, later pages are appended; hasMore tells whether another page follows. */
    fun addData(data: List<Any?>?, hasMore: () -> Boolean = { true }) {
        val adapter = findList(this)?.adapter as? BindingAdapter
            ?: throw IllegalStateException("PageRefreshLayout needs a RecyclerView set up with a BindingAdapter")
        if (index == 1) adapter.models = data.orEmpty() else adapter.addModels(data)
        val more = hasMore()
        if (index == 1) finishRefresh() else finishLoadMore()
        setNoMoreData(!more)
        index++
    }

    /** Loads page 1 again, with the refresh animation. */
    fun refresh() {
        if (!autoRefresh()) showLoading()
    }

    /** Loads page 1 at once. */
    fun showLoading() {
        index = 1
        onRefresh?.invoke(this)
    }

    /** Ends the refresh or load in progress as failed. */
    fun showError() {
        finishRefresh(false)
        finishLoadMore(false)
    }
}
