package com.elneren.app.utils.video.player

import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean

/**
 * What a player reports. State numbers are the sender's: BaseVideoView's play states from
 * AliListPlayerImpl, the Aliyun player's own from EpisodeController.
 */
interface PlayerEventListener {
    fun onPrepared()

    fun onRenderingStart(position: Int, duration: Long?)

    /** [position]: AliListPlayerImpl sends the duration here, EpisodeController the played seconds. */
    fun onInfo(position: Int?, infoBean: InfoBean?)

    fun onCompletion()

    fun onStateChanged(state: Int)

    fun onError(errorInfo: ErrorInfo?)

    fun onLoadingStateChanged(state: Int, percent: Int? = null, netSpeed: Float? = null)

    fun onVideoSizeChanged(width: Int, height: Int)

    fun onSubtitleExtAdded(index: Int, url: String?)

    fun onSubtitleShow(index: Int, id: Long, data: String?)

    fun onSubtitleHide(index: Int, id: Long)
}
