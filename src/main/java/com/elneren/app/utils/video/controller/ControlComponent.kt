package com.elneren.app.utils.video.controller

import android.view.View
import android.view.animation.Animation

/** A control view added to a BaseVideoController; it is told what the player does. */
interface ControlComponent {
    fun attach(controlWrapper: ControlWrapper)

    fun getView(): View

    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?)

    /** BaseVideoView.STATE_* */
    fun onPlayStateChanged(playState: Int)

    /** BaseVideoView.PLAYER_* */
    fun onPlayerStateChanged(playerState: Int)

    /** In ms. */
    fun setProgress(duration: Int, position: Int)

    fun onLockStateChanged(isLocked: Boolean)

    fun onLoadingStateChange(state: Int, percent: Int?, netSpeed: Float?) {}

    fun onSubtitleExtAdded(trackIndex: Int, url: String?) {}

    fun onSubtitleShow(trackIndex: Int, startMs: Long, data: String?) {}

    fun onSubtitleHide(trackIndex: Int, ms: Long) {}
}
