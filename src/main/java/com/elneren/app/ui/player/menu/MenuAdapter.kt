/*
 * Shows a list of sections as numbered cells and highlights the cell whose position equals
 * selectedIndex. Each bind sets the title number and its colour, the selected indicator and the
 * lock icon's visibility and margins. Every bind writes both branches of each choice, so a
 * recycled cell drops any highlight left from an earlier position. selectedIndex is fixed at
 * construction, since no method here changes it.
 */
package com.elneren.app.ui.player.menu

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
import java.util.ArrayList
import splitties.init.appCtx
import splitties.resources.color

/**
 * selectedIndex is compared with the adapter position, so a value outside the list's range
 * highlights no cell.
 */
class MenuAdapter(sectionList: ArrayList<SectionItem>, private var selectedIndex: Int) : BaseQuickAdapter<SectionItem, MenuAdapter.VH>(sectionList) {

    class VH(
        parent: ViewGroup,
        val viewBinding: ItemSectionMenuBinding = ItemSectionMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: SectionItem?) {
        /**
         * A null item skips every assignment, so a recycled holder keeps whatever it showed
         * before.
         */
        item?.apply {
            holder.viewBinding.tvTitle.text = String.format("%s", orderNumber.toString())
            holder.viewBinding.tvTitle.setTextColor(
                if (position == selectedIndex)
                    appCtx.color(R.color.h_default_green)
                else
                    appCtx.color(R.color.h_white)
            )
            // A null or false lockStatus hides the icon; only true shows it.
            holder.viewBinding.ivLock.visible(lockStatus == true)
            holder.viewBinding.selectedIndicator.isSelected = position == selectedIndex
            val params = holder.viewBinding.ivLock.layoutParams as ConstraintLayout.LayoutParams
            // The selected cell gets 2dp end and top margins, and other cells get 1dp.
            params.marginEnd =
                if (position == selectedIndex) dpToPx(2) else dpToPx(1)
            params.topMargin =
                if (position == selectedIndex) dpToPx(2) else dpToPx(1)
            // Assigning the params back is what makes the new margins take effect on screen.
            holder.viewBinding.ivLock.layoutParams = params
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
