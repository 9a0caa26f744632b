/*
 * Binds each SectionItem to the PlayerControlView in an item_video_player row, for a pager of
 * episodes. Item count and bound data are read from mVideoBeans, not from the list that
 * ListAdapter holds. The same PlayMenuCallback is handed to every row's control view.
 */
package com.elneren.app.ui.player.episode

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.ui.player.PlayerControlView
import com.elneren.app.ui.player.PlayerPagerAdapter
import com.elneren.app.utils.config.AppConfig

class EpisodePagerAdapter(
    diff: DiffUtil.ItemCallback<SectionItem>,
    var mVideoBeans: MutableList<SectionItem>,
    var callBack: PlayerPagerAdapter.PlayMenuCallback
) : ListAdapter<SectionItem, EpisodeViewHolder>(diff) {

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val controlView = holder.mControlView
        val bean = mVideoBeans[position]
        controlView.setIndex(position)
        // Uses the AppConfig.i18n pattern when present, or else the bundled eps_progress string,
        // filled with orderNumber and sectionCount in that order.
        controlView.setContentNum(String.format(
            AppConfig.i18n?.eps_progress ?: controlView.context.getString(
                R.string.eps_progress
            ), bean.orderNumber, bean.sectionCount
        ))
        controlView.setContentName(bean.contentName ?: "")
        controlView.setCover(bean.coverUrl)
        controlView.setSectionId(bean.sectionId ?: "")
        controlView.setLikeCount(bean.likeCount)
        controlView.setFavorCount(bean.favoriteCount)
        controlView.setFavorState(bean.favoriteStatus)
        controlView.setLikeState(bean.likeStatus?:0)
        // A null or empty mediaUrl marks the episode as not playable.
        controlView.videoPlayable(!TextUtils.isEmpty(bean.mediaUrl))
        controlView.setViewClickCallback(callBack)
        // Order matters: initialIndex gets the position this holder last showed (0 for a new
        // holder), and only then is the new position stored.
        controlView.initialIndex(holder.mPosition)
        holder.mPosition = position
        // Casts the item's context to Activity, so rows must be inflated with an Activity context
        // or this throws.
        controlView.setScreenOrientation((holder.mControlView.context as Activity).requestedOrientation)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_video_player,
            parent, false
        )
        return EpisodeViewHolder(view)
    }

    override fun getItemCount() = mVideoBeans.size

}
