/*
 * Lays out each SectionItem as a cover card in a horizontal list and opens PlayerActivity for that
 * content when the card is tapped. Card size comes from the screen width, the device type and a
 * fixed aspect ratio, and is recomputed on every bind. The isHistory flag, set in the constructor,
 * decides whether the watched-progress text and seek bar are shown.
 */
package com.elneren.app.ui.main.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.consts.AppConst
import com.elneren.app.data.SectionItem
import com.elneren.app.databinding.ItemContentMineBinding
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.ScreenUtil
import com.elneren.app.utils.click
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.visible
import com.elneren.app.utils.config.AppConfig

class MineVideoItemAdapter(private var isHistory: Boolean): BaseQuickAdapter<SectionItem, MineVideoItemAdapter.ViewHolder>() {


    class ViewHolder(parent: ViewGroup, val viewBinding: ItemContentMineBinding = ItemContentMineBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root) {

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MineVideoItemAdapter.ViewHolder {
        return MineVideoItemAdapter.ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MineVideoItemAdapter.ViewHolder, position: Int, item: SectionItem?) {
        // The column count is fractional, so the row fits a non-whole number of cards across the
        // screen.
        val mColumnCount = if(AppConst.isPad() ) 3.75 else 2.75
        // On a phone, 2 × 9.6 + 16 + 1 = 36.2dp is subtracted from the screen width before
        // dividing by 2.75. On a pad, 3 × 9.6 + 17 = 45.8dp is subtracted before dividing by 3.75.
        val width = (ScreenUtil.getScreenWidth() - dpToPx((if (AppConst.isPad()) 3 else 2) * 9.6f + 16f + 1)) / mColumnCount
        holder.viewBinding.ivCover.layoutParams.width = width.toInt()
        // The height keeps a 121.92:163.2 width-to-height ratio, so a 300px width gives a height
        // of about 401px.
        val shadowHeight = width * 163.2 / 121.92
        holder.viewBinding.ivCover.layoutParams.height = shadowHeight.toInt()
        holder.viewBinding.ivCover.setTag(com.elneren.app.R.id.trace_mark, item?.toTraceTag())
        val t = dpToPx(8)
        val r = dpToPx(0)
        val b = dpToPx(8)
        // The first card gets a wider left margin (14.4dp) than the gap between the other cards
        // (9.6dp).
        val horizontalGap = if (position == 0) dpToPx(14.4f) else dpToPx(9.6f)

        val layoutParams = holder.viewBinding.flContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(horizontalGap.toInt(), t, r, b)
        holder.viewBinding.ivCover.setImage(item?.coverUrl)
        holder.viewBinding.flContainer.click {
            // A null contentId is passed to the player as an empty string.
            PlayerActivity.play(holder.viewBinding.root.context,item?.contentId ?: "",boxId = item?.boxId)
        }

        holder.viewBinding.tvProgress.visible(isHistory)
        holder.viewBinding.seekbar.visible(isHistory)

        // Set progress
        val episodesText = if(AppConfig.i18n?.player_title_sections!=null) AppConfig.i18n?.player_title_sections else context.getString(R.string.player_title_sections)

        // The seek bar's max is the section count and its progress is the played sections; each
        // falls back to 0 when null.
        holder.viewBinding.seekbar.max = item?.sectionCount ?: 0
        holder.viewBinding.seekbar.progress = item?.playedSections ?: 0
        val eps_progress = AppConfig.i18n?.eps_progress ?: context.getString(R.string.eps_progress)
        holder.viewBinding.tvProgress.text = String.format(
            eps_progress,
            item?.playedSections,item?.sectionCount
        )

    }

}
