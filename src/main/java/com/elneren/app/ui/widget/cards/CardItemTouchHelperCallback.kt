package com.elneren.app.ui.widget.cards

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes the top card of a CardLayoutManager stack out to the left or right: its item leaves
 * dataList and the adapter shows the rest. The listener hears the swipe as it moves, then
 * onSwiped with the item, or onSwipedClear instead once the last card has gone.
 */
class CardItemTouchHelperCallback<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private val dataList: MutableList<T>,
    private val listener: OnSwipeListener<T>?
) : ItemTouchHelper.Callback() {

    interface OnSwipeListener<T> {
        /** ratio runs from -1 (swiped out to the left) to 1 (out to the right). */
        fun onSwiping(viewHolder: RecyclerView.ViewHolder, ratio: Float, direction: Int)
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, t: T?, direction: Int)
        fun onSwipedClear()
    }

    // Only the top card (position 0) moves; CardLayoutManager starts its swipe on touch.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, if (viewHolder.layoutPosition == 0) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0)

    override fun isItemViewSwipeEnabled() = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val item = dataList.removeAt(viewHolder.layoutPosition)
        adapter.notifyDataSetChanged()
        if (dataList.isEmpty()) listener?.onSwipedClear() else listener?.onSwiped(viewHolder, item, direction)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || recyclerView.width == 0) return
        val ratio = (dX / (recyclerView.width * getSwipeThreshold(viewHolder))).coerceIn(-1f, 1f)
        listener?.onSwiping(viewHolder, ratio, if (dX < 0) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT)
    }
}
