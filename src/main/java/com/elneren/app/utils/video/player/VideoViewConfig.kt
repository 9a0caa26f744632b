package com.elneren.app.utils.video.player

/** How every BaseVideoView plays: built once by the application and set on VideoViewManager. */
class VideoViewConfig private constructor(builder: Builder) {

    /** Whether BaseVideoView logs its play states. */
    val logEnabled = builder.logEnabled

    val playerFactory: PlayerFactory<*>? = builder.playerFactory

    class Builder {
        internal var logEnabled = false
        internal var playerFactory: PlayerFactory<*>? = null

        fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        fun setPlayerFactory(factory: PlayerFactory<*>) = apply { playerFactory = factory }

        fun build() = VideoViewConfig(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
