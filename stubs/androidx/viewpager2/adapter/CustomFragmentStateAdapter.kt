// Stand-in for CustomFragmentStateAdapter, a FragmentStateAdapter variant that no registry serves.
// While isDelayCreateWhenSelected() is true, the pager builds no page ahead of time: RecyclerView's
// prefetch is off, so a page's fragment is made only when that page comes into view.
package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

abstract class CustomFragmentStateAdapter(fragment: Fragment, private val delayCreateWhenSelected: Boolean) :
    FragmentStateAdapter(fragment) {

    open fun isDelayCreateWhenSelected(): Boolean = delayCreateWhenSelected

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (isDelayCreateWhenSelected()) recyclerView.layoutManager?.isItemPrefetchEnabled = false
    }
}
