/*
 * Holds a pager row's PlayerControlView and the last position bound to it.
 */
package com.elneren.app.ui.player.episode

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.ui.player.PlayerControlView

class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mPosition = 0
    /**
     * Fails at creation if the layout lacks video_view.
     */
    var mControlView: PlayerControlView = itemView.findViewById<PlayerControlView>(R.id.video_view)!!

    init {
        // Lets code that holds the item view get back its holder.
        itemView.tag = this
    }
}
