/*
 * Binds each ContentItem into a horizontal home card through BaseQuickAdapter. onCreateViewHolder
 * inflates one binding per holder. onBindViewHolder fills the name, intro, up to three tags, like
 * count, cover, corner marker and rank badge, then asks PreloadManager to preload the item's
 * media. The rank badge depends on both the parent row this adapter sits in (parentPosition, set
 * by the owner) and the item's own position, so parentPosition must be assigned before binding for
 * badges to show.
 */
package com.elneren.app.ui.main.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentHorizontalHomeBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.setTipBackground
import com.elneren.app.utils.visible
import com.elneren.app.utils.video.player.PreloadManager

/**
 * parentPosition defaults to -1, which never equals firstDataPosition, so rank badges stay hidden
 * until the owner sets the row index.
 */
class HorizontalItemAdapter(var parentPosition: Int = -1) :
    BaseQuickAdapter<ContentItem, HorizontalItemAdapter.ViewHolder>() {

    private val firstDataPosition = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        holder.vb.apply {
            tvContentName.text = item?.contentName
            tvIntro.text = item?.description
            tags1.text = item?.contentTags?.getOrNull(0)
            tags2.text = item?.contentTags?.getOrNull(1)
            tags3.text = item?.contentTags?.getOrNull(2)
            ///显示有值的tags
            tags1.visibility = if (tags1.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A missing tag gives null text, so its view is gone; e.g. two tags show tags1 and
            // tags2 and hide tags3.
            tags2.visibility = if (tags2.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            tags3.visibility = if (tags3.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Positions 0, 1 and 2 each get their own badge image, and every later position shares
            // img_no4; e.g. position 7 shows img_no4 with text 8.
            tvRankNum.setBackgroundResource(
                when (position) {
                    0 -> R.mipmap.img_no1
                    1 -> R.mipmap.img_no2
                    2 -> R.mipmap.img_no3
                    else -> R.mipmap.img_no4
                }
            )
            // Visible only when all three hold: parent row is 1, boxScene is "rank", and position
            // is 0 to 19; position 20, or parentPosition -1, hides it.
            tvRankNum.visible(parentPosition == firstDataPosition && item?.boxScene == "rank" && position in 0..<20)
            tvRankNum.text = String.format("%s", position + 1)

            // A null item or null likeCount shows 0 rather than blank text.
            tvLikeCountHomeAdapter.text = "${item?.likeCount ?: 0}"
            tvLikeCountHomeAdapter.visible()
            tvContentName.visible()
            ivCover.setTag(R.id.trace_mark, item?.toTraceTag())
        }
        holder.vb.apply {
            // Margins are set on every bind, so recycled holders keep the same spacing.
            val imgMargin = dpToPx(5)
            val verticalMargin = dpToPx(8)

            (flContainer.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = imgMargin
                it.marginEnd = imgMargin
                it.topMargin = verticalMargin
                it.bottomMargin = verticalMargin
                // Reassigning the params makes the view lay out again with the new margins.
                flContainer.layoutParams = it
            }
        }

        holder.vb.ivCover.setImage(item?.coverUrl)

        holder.vb.tvTag.text = item?.cornerMarker
        holder.vb.slTag.visible(!TextUtils.isEmpty(item?.cornerMarker))
        holder.vb.slTag.setTipBackground(item?.cornerMarkerColorType)

        ///预缓存指定视频
        PreloadManager.preloadVideo(item?.mediaUrl, item?.sectionId.toString())
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    class ViewHolder(parent: ViewGroup, val vb: ItemContentHorizontalHomeBinding = inflate(parent)) :
        RecyclerView.ViewHolder(vb.root) {
        companion object {
            private fun inflate(parent: ViewGroup) = ItemContentHorizontalHomeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        }
    }

}
