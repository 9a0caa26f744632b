/*
 * Lays out ranked ContentItem covers for a RecyclerView through BaseQuickAdapter, sizing each
 * cover from the screen width. Binding sizes the cover, sets the visibility of the name and rank
 * badge, and tags the cover with the item's trace tag. It then applies margins, loads the cover
 * image and picks a rank badge by position.
 */
package com.elneren.app.ui.main.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.consts.AppConst
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentRankBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible

/**
 * Both flags are mutable and are read only in onBindViewHolder, so a change shows only on rows
 * bound afterwards.
 */
class RankAdapter(var showRank: Boolean = true, var showContentName: Boolean = false) : BaseQuickAdapter<ContentItem, RankAdapter.ViewHolder>() {

    class ViewHolder(
        parent: ViewGroup,
        val viewBinding: ItemContentRankBinding = ItemContentRankBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        val screenWidth = ScreenUtil.getScreenWidth()
        val spanCount = if (AppConst.isPad()) 3.75 else 2.75
        val gapCount = if (AppConst.isPad()) 3 else 2
        /**
         * The width is split so that 2.75 covers (phone) or 3.75 covers (pad) fill it. Phone
         * subtracts dpToPx(2 × 9.6 + 16 + 1 = 36.2); pad subtracts dpToPx(45.8). If ScreenUtil.getScreenWidth() is
         * 1080 and dpToPx(36.2) is 108.6, a phone cover is 353 by 472.
         */
        val itemWidth = (screenWidth - dpToPx(gapCount * 9.6f + 16 + 1)) / spanCount
        /**
         * The width and height are truncated to Int; in the 1080 example, 353.2 by 472.8 becomes
         * 353 by 472.
         */
        holder.viewBinding.ivCover.layoutParams.width = itemWidth.toInt()
        // Cover keeps a 121.92:163.2 width-to-height ratio
        holder.viewBinding.ivCover.layoutParams.height = (163.2 * itemWidth / 121.92).toInt()
        holder.viewBinding.tvContentName.text = item?.contentName
        holder.viewBinding.tvContentName.visible(showContentName)
        holder.viewBinding.ivRank.visible(showRank)
        holder.viewBinding.ivCover.setTag(R.id.trace_mark, item?.toTraceTag())
        /**
         * The first item's left margin is 8dp (5 × 1.6) and later items' is 4.8dp (3 × 1.6), while
         * top and bottom get 8dp and right gets 0.
         */
        val leftMarginDp = if (position == 0) 5f * 1.6f else 3f * 1.6f
        val leftMargin = dpToPx(leftMarginDp)
        val topMargin = dpToPx(8)
        val rightMargin = dpToPx(0)
        val bottomMargin = dpToPx(8)

        val lp = holder.viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(leftMargin.toInt(), topMargin, rightMargin, bottomMargin)
        holder.viewBinding.ivCover.setImage(item?.coverUrl)
        /**
         * Positions 0 through 9 map to badges 1 through 10. Any later position passes 0, which
         * leaves the ImageView with no drawable, so with showRank true the badge stays visible but
         * empty.
         */
        holder.viewBinding.ivRank.setImageResource(
            when (position) {
                0 -> R.mipmap.ic_r_top_1
                1 -> R.mipmap.ic_r_top_2
                2 -> R.mipmap.ic_r_top_3
                3 -> R.mipmap.ic_r_top_4
                4 -> R.mipmap.ic_r_top_5
                5 -> R.mipmap.ic_r_top_6
                6 -> R.mipmap.ic_r_top_7
                7 -> R.mipmap.ic_r_top_8
                8 -> R.mipmap.ic_r_top_9
                9 -> R.mipmap.ic_r_top_10
                else -> 0
            }
        )
    }
}
