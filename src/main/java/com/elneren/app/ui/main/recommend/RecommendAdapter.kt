/*
 * Feeds ContentItem entries into RecommendControlView pages. Each bind copies the item's cover,
 * ids, text, favourite and like state into the view and routes its like, share, list and favourite
 * taps to a PlayMenuCallback with the item's position. The diff callback goes to ListAdapter, but
 * item count and binding read mVideoBeans directly instead of the list ListAdapter holds.
 */
package com.elneren.app.ui.main.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.data.ContentItem

class RecommendAdapter(
    var diff: DiffUtil.ItemCallback<ContentItem>,
    var mVideoBeans: List<ContentItem>?,
    var callBack: PlayMenuCallback
) : ListAdapter<ContentItem, RecommendAdapter.ViewHolder>(diff) {

    /**
     * Receives user actions from the pages; the methods that take an Int get the adapter position
     * of the tapped item.
     */
    interface PlayMenuCallback {
        fun playStateChange(status: Int)
        fun onClickCollect()

        fun onListClick(position: Int)
        fun onFavorClick(position: Int)
        fun onShareClick(position: Int)
        fun onLikeClick(position: Int)
    }

    override fun getItemCount(): Int {
        // A null list gives zero items, so no bind takes place.
        return mVideoBeans?.size ?: 0
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        viewHolder.mPosition = position
        // The non-null assertion relies on getItemCount returning zero for a null list, so a bind
        // only happens while the list exists.
        val item = mVideoBeans!![position]

        viewHolder.mVideoPlayerView.setInitialIndex(position)
        viewHolder.mVideoPlayerView.setCover(item.coverUrl)
        viewHolder.mVideoPlayerView.setSectionId(item.sectionId ?: "")
        viewHolder.mVideoPlayerView.setContentId(item.contentId ?: "")
        viewHolder.mVideoPlayerView.setName(item.contentName ?: "")
        viewHolder.mVideoPlayerView.setDescription(item.description ?: "")
        viewHolder.mVideoPlayerView.setFavorStatus(item.favoriteStatus?.get())
        viewHolder.mVideoPlayerView.setFavorCount(item.favoriteCount?.get())
        viewHolder.mVideoPlayerView.setLikeCount(item.likeCount?.toInt())
        viewHolder.mVideoPlayerView.setLikeState(item.likeStatus)
        // Like and share capture the bind-time position, while list and favourite read mPosition
        // when tapped. Both are reset on each bind, so they agree.
        viewHolder.mVideoPlayerView.setOnLikeClickListener {
            callBack.onLikeClick(position)
        }
        viewHolder.mVideoPlayerView.setOnShareClickListener {
            callBack.onShareClick(position)
        }
        viewHolder.mVideoPlayerView.setOnListClickListener {
            callBack.onListClick(viewHolder.mPosition)
        }
        viewHolder.mVideoPlayerView.setOnFavorClickListener {
            callBack.onFavorClick(viewHolder.mPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val rootView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_recommend, parent, false)
        return ViewHolder(rootView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertion makes holder creation fail at once if the inflated layout has no
         * video_view.
         */
        var mVideoPlayerView: RecommendControlView = itemView.findViewById<RecommendControlView>(R.id.video_view)!!
        var mPosition = 0

        init {
            // Storing the holder as the view's tag lets code that holds only the item view get
            // back to its holder.
            itemView.tag = this
        }
    }
}
