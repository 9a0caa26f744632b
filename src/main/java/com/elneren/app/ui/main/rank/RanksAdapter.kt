/*
 * Binds ContentItem rows into cards for a BaseQuickAdapter list. Each bind fills the text fields
 * from the item, forces the name and play count visible, sizes the cover to a fixed 96 by 128.16
 * dp box, tags it for tracing, sets 8 dp margins and loads the cover image.
 */
package com.elneren.app.ui.main.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContentNovelHBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible

class RanksAdapter : BaseQuickAdapter<ContentItem, RanksAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup,
                     val binding: ItemContentNovelHBinding =
                         ItemContentNovelHBinding.inflate(
                             LayoutInflater.from(parent.context), parent, false
                         ))
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Because item is nullable, each field is read with a safe call, so a null item leaves the
     * texts null instead of throwing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        val width = dpToPx(96f)
        val height = dpToPx(128.16f)

        holder.binding.run {
            tvContentName.text = item?.contentName
            tvIntro.text = item?.description
            tvTags.text = item?.tags
            tvPlayCount.text = item?.viewCount
            tvSaveCount.text = item?.collectionCount
        }

        /**
         * These views are made visible on every bind, so a recycled holder shows them whatever
         * state it had before.
         */
        holder.binding.run {
            tvContentName.visible()
            tvPlayCount.visible()
        }

        /**
         * Width and height are truncated to whole pixels; the trace tag is stored under
         * R.id.trace_mark.
         */
        holder.binding.ivCover.run {
            layoutParams.width = width.toInt()
            layoutParams.height = height.toInt()
            this.setTag(R.id.trace_mark, item?.toTraceTag())
        }

        /**
         * The cast requires the parent to supply margin-capable layout params. The same 8 dp value
         * is applied to all four sides.
         */
        val n = dpToPx(8)
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(n, n, n, n)

        holder.binding.ivCover.setImage(item?.coverUrl)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(parent)
    }
}
