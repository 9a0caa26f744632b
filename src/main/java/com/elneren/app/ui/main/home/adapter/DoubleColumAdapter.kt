/*
 * Two-column counterpart of ContentAdapter, built on ItemContent2ColumBinding and without a like
 * count. Each bind sizes the cover from the screen width, fills the name, tag and corner badge,
 * applies fixed margins, stores a trace tag and starts a media preload.
 */
package com.elneren.app.ui.main.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.data.ContentItem
import com.elneren.app.databinding.ItemContent2ColumBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.setTipBackground
import com.elneren.app.utils.visible
import com.elneren.app.utils.video.player.PreloadManager

/**
 * 雙列Adapter
 */
class DoubleColumAdapter(private var spanCount: Int? = 2) : BaseQuickAdapter<ContentItem, DoubleColumAdapter.ViewHolder>() {

    class ViewHolder(
        parent: ViewGroup,
        val vb: ItemContent2ColumBinding = ItemContent2ColumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(vb.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ContentItem?) {
        /**
         * A null spanCount falls back to 3. Width subtracts (columns - 1) * 10 dp plus 32 dp from
         * ScreenUtil.getScreenWidth(); with 2 columns that is 42 dp. Height is 4:3 of width.
         */
        val columns = spanCount ?: 3
        /**
         * If ScreenUtil reports 1080 px and 42 dp converts to 126 px, then w = (1080 - 126) / 2 =
         * 477.
         */
        val w = (ScreenUtil.getScreenWidth() - ((columns - 1) * 10 + 32).dpToPx()) / columns
        /**
         * Integer math: a width of 477 gives a height of 636.
         */
        val h = w*4 / 3
        holder.vb.apply {
            tvContentName.text = item?.contentName
            tvTags.text = item?.contentTag
            // This checks the text that was just assigned, so a null or empty contentTag hides the
            // view.
            tvTags.visible(!TextUtils.isEmpty(holder.vb.tvTags.text))
            tvContentName.visible()
            // The tag is overwritten on every bind, so a recycled cover never keeps a previous
            // item's trace tag.
            coverImage.setTag(R.id.trace_mark,item?.toTraceTag())
            coverImage.layoutParams.width=w
            coverImage.layoutParams.height=h
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                5.5f.dpToPx().toInt(), 6.dpToPx(), 5.5f.dpToPx().toInt(), 6.dpToPx()
            )
            coverImage.setImage(item?.coverUrl)
            tagText.text =item?.cornerMarker
            // The badge is hidden when cornerMarker is null or empty, but setTipBackground is
            // still called with the color type.
            tagLayout.visible(!TextUtils.isEmpty(item?.cornerMarker))
            tagLayout.setTipBackground(item?.cornerMarkerColorType)
            // This runs on every bind. A null sectionId is passed as the string "null".
            PreloadManager.preloadVideo(item?.mediaUrl,item?.sectionId.toString())
        }

    }
}
