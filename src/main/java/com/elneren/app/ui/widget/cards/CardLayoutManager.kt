package com.elneren.app.ui.widget.cards

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the first items out as a stack of cards: the first on top, each one under it a little
 * smaller and lower. Touching the top card starts its swipe in itemTouchHelper.
 */
class CardLayoutManager(
    private val recyclerView: RecyclerView,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // From the lowest card up, so that the first item is added last and lies on top.
        for (position in minOf(itemCount, SHOW_COUNT) - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecoratedWithMargins(view, 0, 0, getDecoratedMeasuredWidth(view), getDecoratedMeasuredHeight(view))
            view.scaleX = 1f - position * SCALE_GAP
            view.scaleY = 1f - position * SCALE_GAP
            view.translationY = position * SCALE_GAP * view.measuredHeight
            view.setOnTouchListener(if (position != 0) null else View.OnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                false
            })
        }
    }

    companion object {
        const val SHOW_COUNT = 3
        const val SCALE_GAP = 0.05f
    }
}
