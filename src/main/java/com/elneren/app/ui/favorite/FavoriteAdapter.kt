/*
 * Shows favorite entries as horizontal content rows with name, cover, episode progress and a
 * delete label, and opens the player when a row is tapped. onCreateViewHolder builds a VH that
 * inflates and binds the row layout. onBindViewHolder then fills that holder for each SectionItem.
 * The click handler also records a tracking event.
 */
package com.elneren.app.ui.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ItemContentHorizontalBinding
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.visible

class FavoriteAdapter :
    BaseQuickAdapter<SectionItem, FavoriteAdapter.VH>() {

    /**
     * The binding is a default constructor argument, so callers pass only the parent. Inflating
     * with attachToRoot false leaves adding the row to the parent up to RecyclerView.
     */
    class VH(
        parent: ViewGroup,
        val viewBinding: ItemContentHorizontalBinding =
            ItemContentHorizontalBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_horizontal, parent, false)
            )
    ) : RecyclerView.ViewHolder(viewBinding.rootLayout )



    override fun onBindViewHolder(holder: VH, position: Int, item: SectionItem?) {
        holder.viewBinding.tvContentName.visible()
        holder.viewBinding.tvContentName.text = item?.contentName
        holder.viewBinding.coverImage.setImage(item?.coverUrl)
        holder.viewBinding.tvProgress.visible()
        /**
         * The format string comes from the remote i18n config when it is set, otherwise from the
         * bundled resource. The played and total section counts fill its placeholders, for example
         * 3 and 20.
         */
        holder.viewBinding.tvProgress.text = String.format(
            AppConfig.i18n?.eps_progress ?: context.getString(R.string.eps_progress),
            item?.playedSections,
            item?.sectionCount
        )
        holder.viewBinding.flContainer.click(
        ) {
            // A missing content id is passed as an empty string rather than skipping the call.
            PlayerActivity.play(
                context,
                item?.contentId ?: ""
                , boxId = item?.boxId
            )
            // pageName is set on each item by FavoriteViewModel, so this event reports the page
            // the list was loaded for.
            StatisticManager.traceElementClick(
                item?.pageName ?: "", moduleId = null, elementType = "short drama",
                elementName = item?.contentName ?: "",
                redirectPage = context.getString(R.string.h_page_name_player)
            )
        }
        /**
         * The item's trace tag is stored on the cover view under the trace_mark id.
         */
        holder.viewBinding.coverImage.setTag(R.id.trace_mark,item?.toTraceTag())
        holder.viewBinding.deleteText.text = AppConfig.i18n?.delete ?: context.getString(R.string.delete)

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }


}
