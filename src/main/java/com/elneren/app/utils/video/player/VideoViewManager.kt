package com.elneren.app.utils.video.player

/** Holds the VideoViewConfig that every BaseVideoView reads when it starts. */
object VideoViewManager {

    private var mConfig = VideoViewConfig.newBuilder().build()

    @JvmStatic
    fun setConfig(config: VideoViewConfig) {
        mConfig = config
    }

    @JvmStatic
    fun getConfig(): VideoViewConfig = mConfig
}
