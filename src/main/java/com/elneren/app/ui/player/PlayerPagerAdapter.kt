/*
 * Shows a list of SectionItem episodes as pages, each holding a PlayerControlView. Item count and
 * binding both read mVideoBeans, not the list held by ListAdapter, so submitList alone does not
 * change what is shown. Each bind pushes the episode's label, name, resume point, cover, counts,
 * like and favorite states, playability and the shared PlayMenuCallback into the page's view.
 */
package com.elneren.app.ui.player

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.data.SectionItem
import com.elneren.app.utils.config.AppConfig

class PlayerPagerAdapter(diff: DiffUtil.ItemCallback<SectionItem>, var mVideoBeans: List<SectionItem>, var callBack: PlayMenuCallback) : ListAdapter<SectionItem, PlayerPagerAdapter.ViewHolder>(diff) {

    /**
     * Both this count and onBindViewHolder read mVideoBeans, so a position is always a valid index
     * into that list.
     */
    override fun getItemCount(): Int {
        return mVideoBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_player, parent, false))
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoPlayView = holder.mControlView
        val playerItem = mVideoBeans[position]
        videoPlayView.setIndex(position)
        // The label uses the AppConfig i18n format when it is set and otherwise the string
        // resource, filled with orderNumber and then sectionCount.
        videoPlayView.setContentNum(
            String.format(
                AppConfig.i18n?.eps_progress ?: holder.mControlView.context.getString(R.string.eps_progress),
                playerItem.orderNumber,
                playerItem.sectionCount
            )
        )  //集数

        videoPlayView.setContentName(playerItem.contentName ?: "")
        videoPlayView.seekPlayedMillis(playerItem.seekPlayedMillis ?: 0)
        videoPlayView.setCover(playerItem.coverUrl)   //封面图
        videoPlayView.setSectionId(playerItem.sectionId ?: "")
        videoPlayView.setLikeCount(playerItem.likeCount)
        videoPlayView.setFavorCount(playerItem.favoriteCount)
        videoPlayView.setFavorState(playerItem.favoriteStatus)
        videoPlayView.setLikeState(playerItem.likeStatus ?: 0)
        // A page counts as playable only when mediaUrl is neither null nor empty.
        videoPlayView.videoPlayable(!playerItem.mediaUrl.isNullOrEmpty())
        videoPlayView.setViewClickCallback(callBack)
        // initialIndex gets the position this holder showed last time (0 for a new holder);
        // mPosition is updated only after this call, so swapping the two lines would pass the
        // current position instead.
        videoPlayView.initialIndex(holder.mPosition)
        holder.mPosition = position
        // The cast throws if the item view was inflated with a context that is not an Activity.
        videoPlayView.setScreenOrientation((holder.mControlView.context as Activity).requestedOrientation)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fails at construction if the inflated layout has no video_view.
         */
        var mControlView: PlayerControlView = itemView.findViewById<PlayerControlView>(R.id.video_view)!!
        var mPosition: Int = 0

        init {
            // Stores the holder on its item view so code that has only the view can reach it.
            itemView.tag = this
        }
    }

    interface PlayMenuCallback {

        fun onPlayClick()
        fun onFavorClick()
        fun onLikeClick(likeStatus:Int)
        fun onListClick()
        fun onShareClick()
        fun onMoreClick()
        fun onBackClick()
        fun onRetryClick()
        fun onclickScreenOrientation()
        fun playStateChange(status: Int)
        fun onBufferStageChange(stage: Int,percentage:Int?,netSpeed:Float?)
    }
}
