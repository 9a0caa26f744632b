package com.elneren.app.utils.video.controller

import com.elneren.app.utils.video.player.BaseVideoView

/** What a control view may do with the player its controller is set on. */
class ControlWrapper(val player: BaseVideoView<*>, private val controller: BaseVideoController) {

    fun start() = player.start()

    fun pause() = player.pause()

    /** [position] in ms, as a SeekBar holds it. */
    fun seekTo(position: Int) = player.seekTo(position.toLong())

    fun toggleOrientation() = player.toggleOrientation()

    /** Shows the current progress at once, without waiting for the player's next report. */
    fun startProgress() = controller.startProgress()
}
