/*
 * getItemOffsets reserves the space under an item and onDraw paints into it; both ask hasDivider,
 * so the gap and the line are decided by the same test.
 */
package com.elneren.app.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [height] px in [color] below each item, inset by [startInset] and [endInset] px from
 * the list's sides. The last item gets one too unless setDrawLastItem(false).
 */
class DividerDecoration(color: Int, private val height: Int, private val startInset: Int = 0, private val endInset: Int = 0) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }
    private var drawLastItem = true

    fun setDrawLastItem(drawLastItem: Boolean) {
        this.drawLastItem = drawLastItem
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get neither space nor line; with drawLastItem off and
        // 5 items, only positions 0 to 3 qualify.
        return position != RecyclerView.NO_POSITION && (drawLastItem || position < (parent.adapter?.itemCount ?: 0) - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Insets are start and end, so RTL swaps them: startInset 16 in RTL trims 16 px from the
        // right end instead.
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = parent.paddingLeft + if (rtl) endInset else startInset
        val right = parent.width - parent.paddingRight - if (rtl) startInset else endInset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            // Adding the bottom margin and translationY keeps the line under the item as it moves
            // or animates.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
