/*
 * Binds each section to a grid cell showing its order number, marking the cell at selectedIndex
 * and showing a lock icon for locked sections. The selected cell gets green text, the container's
 * selected state and a 2dp lock inset, while other cells use white text and a 1dp inset.
 */
package com.elneren.app.ui.player.menu.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ItemSectionMenuBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible
import splitties.init.appCtx
import splitties.resources.color

class SectionAdapter(sectionList: ArrayList<SectionItem>, private var selectedIndex: Int) :
    BaseQuickAdapter<SectionItem, SectionAdapter.VH>(sectionList) {

    /**
     * Inflates its own binding from the parent's context without attaching it, leaving the
     * RecyclerView to add the view.
     */
    class VH(
        parent: ViewGroup,
        val viewBinding: ItemSectionMenuBinding = ItemSectionMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: SectionItem?) {
        /**
         * A null item binds nothing, so the holder keeps whatever it showed before.
         */
        item?.let {
            val isSelected = position == selectedIndex
            holder.viewBinding.tvTitle.text = String.format("%s", it.orderNumber.toString())
            if (isSelected) {
                holder.viewBinding.tvTitle.setTextColor(appCtx.color(R.color.h_default_green))
            } else {
                holder.viewBinding.tvTitle.setTextColor(appCtx.color(R.color.h_white))
            }
            // Shown only when lockStatus is exactly true; false or null hides it.
            holder.viewBinding.ivLock.visible(item.lockStatus == true)
            holder.viewBinding.clContainer.isSelected = isSelected
            val layoutParams = holder.viewBinding.ivLock.layoutParams as ConstraintLayout.LayoutParams
            // The lock's end and top margins follow the border width, so the icon stays inside the
            // cell's edge: 2dp when selected, 1dp otherwise.
            val borderWidth = if (isSelected) dpToPx(2) else dpToPx(1)
            layoutParams.marginEnd = borderWidth
            layoutParams.topMargin = borderWidth
            holder.viewBinding.ivLock.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
