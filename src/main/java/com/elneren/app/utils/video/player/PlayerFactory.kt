package com.elneren.app.utils.video.player

import android.content.Context

/** Makes the player engine for each BaseVideoView start (set through VideoViewConfig). */
abstract class PlayerFactory<P : BasePlayer> {
    abstract fun createPlayer(context: Context?): P
}
