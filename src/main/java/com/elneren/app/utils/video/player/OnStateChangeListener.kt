package com.elneren.app.utils.video.player

import com.aliyun.player.bean.ErrorInfo

/** A BaseVideoView's play states (BaseVideoView.STATE_*), player states (PLAYER_*) and errors. */
interface OnStateChangeListener {
    fun onPlayerStateChanged(playerState: Int)

    fun onPlayStateChanged(playState: Int)

    fun onError(errorInfo: ErrorInfo?)
}
