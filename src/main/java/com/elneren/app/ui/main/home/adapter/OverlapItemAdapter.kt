/*
 * Supplies a RecyclerView, through BaseQuickAdapter, with one inflated overlap layout per
 * ContentItem. Creating a holder inflates the binding without attaching it to the parent. Binding
 * then sets the row's margins, fills the background and five cover images with one launcher icon,
 * and shows the item's name as the title.
 */
package com.elneren.app.ui.main.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentOverlapBinding
import com.elneren.app.utils.dpToPx

class OverlapItemAdapter :
    BaseQuickAdapter<ContentItem, OverlapItemAdapter.ViewHolder>() {

    class ViewHolder(
        parent: ViewGroup,
        val viewBinding: ItemContentOverlapBinding = ItemContentOverlapBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: ContentItem?
    ) {
        /**
         * The first item gets a wider left inset (14.4dp) than later items (9.7dp), so the gap at
         * the start of the list differs from the gaps between items.
         */
        val leftMarginDp = if (position == 0) 14.4f else 9.7f
        val leftMargin = dpToPx(leftMarginDp)
        val topMargin = dpToPx(0)
        val rightMargin = dpToPx(0)
        val bottomMargin = dpToPx(0)

        val lp = holder.viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(leftMargin.toInt(), topMargin, rightMargin, bottomMargin)

        /**
         * All six images take the same bundled icon, so the item's data reaches only the title.
         */
        holder.viewBinding.ivBg.setImageResource(R.mipmap.icon_hy_launcher)
        holder.viewBinding.ivCover1.setImageResource(R.mipmap.icon_hy_launcher)
        holder.viewBinding.ivCover2.setImageResource(R.mipmap.icon_hy_launcher)
        holder.viewBinding.ivCover3.setImageResource(R.mipmap.icon_hy_launcher)
        holder.viewBinding.ivCover4.setImageResource(R.mipmap.icon_hy_launcher)
        holder.viewBinding.ivCover5.setImageResource(R.mipmap.icon_hy_launcher)
        /**
         * A null item leaves the title with null text.
         */
        holder.viewBinding.tvTitle.text = item?.contentName
    }
}
