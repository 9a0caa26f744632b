/*
 * Binds ContentItem rows into grid cells. onCreateViewHolder builds a ViewHolder whose default
 * argument inflates ItemContentBinding. onBindViewHolder sizes the cover from the screen width and
 * the column count, fills the name, tag, like count and corner badge, stores a trace tag and asks
 * PreloadManager to preload the item's media. spanCount is set at construction and read again on
 * every bind.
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
import com.elneren.app.databinding.ItemContentBinding
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.setTipBackground
import com.elneren.app.utils.visible
import com.elneren.app.utils.video.player.PreloadManager
import java.util.Locale

/**
 * 內容Adapter
 */
class ContentAdapter(private var spanCount: Int? = 3) : BaseQuickAdapter<ContentItem, ContentAdapter.ViewHolder>() {

    /**
     * The binding is inflated with attachToParent false, because RecyclerView attaches the root
     * itself; vb keeps the typed view references for binding.
     */
    class ViewHolder(
        parent: ViewGroup,
        val vb: ItemContentBinding = ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(vb.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

    /**
     * Null gives an empty string and values under 1000 print as is. Larger values get one decimal
     * under Locale.US, so the separator is always a dot, and a trailing ".0" is removed: 1500
     * gives "1.5K", 2000 gives "2.0K" and then "2K", and 2_300_000 gives "2.3M".
     */
    private fun formatCount(count: Long?): String {
        if (count == null) return ""
        return when {
            count < 1000 -> count.toString()
            count < 1000_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0f).replace(".0K", "K")
            else -> String.format(Locale.US, "%.1fM", count / 1_000_000f).replace(".0M", "M")
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        item: ContentItem?
    ) {
        // A null spanCount falls back to 3. Width is ScreenUtil.getScreenWidth() minus (columns - 1) * 10 dp gaps plus
        // 32 dp, split evenly; with 3 columns that is 52 dp. Height is 4:3 of width.
        val columns = spanCount ?: 3

        // 宽度
        val w = (ScreenUtil.getScreenWidth() - ((columns - 1) * 10 + 32).dpToPx()) / columns

        // 高度
        val h = w * 4 / 3

        holder.vb.apply {
            tvContentName.run {
                text = item?.contentName
            }
            tvTags.run {
                text = item?.contentTag
                // A null or empty contentTag hides the tag view.
                visible(!TextUtils.isEmpty(item?.contentTag))
            }
            tvHeatValue.run {
                // The count is shown only when likeCount is non-null, so the empty string from
                // formatCount is never displayed.
                visible(item?.likeCount != null)
                text = formatCount(item?.likeCount)
            }
            tvContentName.visible()
            ivCover.layoutParams.width = w
            ivCover.layoutParams.height = h
            // The tag is rewritten on every bind, so a recycled cover always carries the current
            // item's trace tag.
            ivCover.setTag(R.id.trace_mark,item?.toTraceTag())
            flContainer.layoutParams = (flContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The 10 dp gap is split in half on each side; the halving is integer division on
                // the pixel value.
                leftMargin = 10.dpToPx() / 2
                topMargin = 8.dpToPx()
                rightMargin = 10.dpToPx() / 2
                bottomMargin = 8.dpToPx()
            }
            ivCover.setImage(item?.coverUrl)
            tvTag.text = item?.cornerMarker
            slTag.visible(!TextUtils.isEmpty(item?.cornerMarker))
            slTag.setTipBackground(item?.cornerMarkerColorType)
            // This runs on every bind, including rebinds of the same row. A null sectionId becomes
            // the string "null" through Kotlin's nullable toString.
            PreloadManager.preloadVideo(item?.mediaUrl, item?.sectionId.toString())
        }
    }
}
