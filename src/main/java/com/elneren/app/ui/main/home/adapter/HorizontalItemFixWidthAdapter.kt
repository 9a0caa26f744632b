/*
 * Binds ContentItems into fixed-width popular-item cards: each holder shows name, intro, an
 * episode-count line, the cover and a 1-based index badge. The first three positions get a
 * different badge background. The episode text takes its format string from AppConfig.i18n when
 * that is present, and otherwise from the bundled string resource.
 */
package com.elneren.app.ui.main.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentHorizontalFixedWidthBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible
import com.elneren.app.utils.config.AppConfig

/**
 * @Description: 首頁推薦-流行項目
 */
class HorizontalItemFixWidthAdapter :
    BaseQuickAdapter<ContentItem, HorizontalItemFixWidthAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        holder.viewBinding.apply {
            tvContentName.text = item?.contentName
            tvIntro.text = item?.description
            // sectionCount is the format argument, defaulting to 1 when the item or count is null;
            // e.g. a null item still yields the text for 1.
            tvDate.text =
                String.format(AppConfig.i18n?.home_all_ep ?: context.getString(R.string.h_home_all_ep), item?.sectionCount ?: 1L)
            tvDate.visible()
            tvContentName.visible()
            ivCover.setTag(R.id.trace_mark, item?.toTraceTag())
        }
        holder.viewBinding.apply {
            val imgMargin = dpToPx(11.52F)
            val verticalMargin = dpToPx(15.26F)

            (flContainer.layoutParams as ViewGroup.MarginLayoutParams).also {
                // Left and top use the dp values truncated to whole pixels; right and bottom are
                // 0.
                it.setMargins(
                    imgMargin.toInt(),
                    verticalMargin.toInt(),
                    dpToPx(0),
                    dpToPx(0)
                )
            }
        }
        holder.viewBinding.ivCover.setImage(item?.coverUrl)

        holder.viewBinding.tvIndex.text = String.format("%s", position + 1)
        // Positions 0 to 2 (shown as 1 to 3) use icon_popular_1, and every later index uses
        // icon_popular_2.
        holder.viewBinding.tvIndex.setBackgroundResource(
            if (position < 3) R.drawable.icon_popular_1 else R.drawable.icon_popular_2
        )

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * The default argument inflates the binding without attaching it to parent, since RecyclerView
     * adds the holder's root itself.
     */
    class ViewHolder(
        parent: ViewGroup,
        val viewBinding: ItemContentHorizontalFixedWidthBinding = inflate(parent)
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        companion object {
            private fun inflate(parent: ViewGroup) =
                ItemContentHorizontalFixedWidthBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
        }
    }

}
