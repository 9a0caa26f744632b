package com.elneren.app.utils.video.player

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * A player engine behind BaseVideoView, made by the configured PlayerFactory (the app's is
 * AliListPlayerImpl). It reports back to the view through mPlayerEventListener.
 */
abstract class BasePlayer {

    protected lateinit var mPlayerEventListener: PlayerEventListener

    fun setPlayerEventListener(listener: PlayerEventListener) {
        mPlayerEventListener = listener
    }

    abstract fun setDataSource(fd: AssetFileDescriptor?)

    abstract fun setDataSource(url: String?, headers: Map<String, String>?)

    abstract fun prepareAsync()

    abstract fun start()

    abstract fun pause()

    abstract fun stop()

    abstract fun reset()

    abstract fun setSurface(surface: Surface?)

    abstract fun isPlaying(): Boolean

    abstract fun seekTo(time: Long)

    abstract fun release()

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun getBufferedPercentage(): Int

    abstract fun setSpeed(speed: Float)

    abstract fun getSpeed(): Float

    abstract fun getTcpSpeed(): Long

    abstract fun setVolume(leftVolume: Float, rightVolume: Float)

    abstract fun setLooping(isLooping: Boolean)

    abstract fun addExtSubtitle(url: String?)

    /** Picks the engine for a place in the app (see AliListPlayerImpl); called before the others. */
    abstract fun initPlayer(location: Int)

    abstract fun onSurfaceChanged(surface: SurfaceTexture?, width: Int, height: Int)
}
