package com.elneren.app.ui.player.menu.recommend

import android.content.Context
import android.view.Surface
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.elneren.app.data.ContentItem
import com.elneren.app.utils.video.player.PlayerEventListener

/**
 * Plays the videos of a banner's pages: one list player for the selected page, and a second one
 * that prepares the next page on that page's surface ahead of time. Each page's media is held under
 * its index. The players' callbacks come back through EpisodePlaybackListener (type 0: the page's
 * player, 1: the pre-render player) and EpisodeErrorStateListener, and only the page player's reach
 * the listener, with the Aliyun player's own state numbers.
 */
class EpisodeController(context: Context) {

    private val mPlayer: AliListPlayer = AliPlayerFactory.createAliListPlayer(context)
    private val mPreRenderPlayer: AliListPlayer = AliPlayerFactory.createAliListPlayer(context)
    private var mListener: PlayerEventListener? = null
    private var mSourceCount = 0
    private var mPosition = -1
    private var mState = IPlayer.idle
    /** Set by pausePlay: a page that gets prepared then waits for resumePlay. */
    private var mPaused = false

    init {
        EpisodePlaybackListener(this, 0).let {
            mPlayer.setOnPreparedListener(it)
            mPlayer.setOnCompletionListener(it)
            mPlayer.setOnRenderingStartListener(it)
        }
        EpisodePlaybackListener(this, 1).let {
            mPreRenderPlayer.setOnPreparedListener(it)
            mPreRenderPlayer.setOnCompletionListener(it)
        }
        for (player in listOf(mPlayer, mPreRenderPlayer)) {
            EpisodeErrorStateListener(player, this).let {
                player.setOnInfoListener(it)
                player.setOnStateChangedListener(it)
                player.setOnErrorListener(it)
            }
        }
    }

    fun setPlayerListener(listener: PlayerEventListener) {
        mListener = listener
    }

    fun openLoopPlay(loop: Boolean) {
        mPlayer.isLoop = loop
    }

    /** Whether the page player loads the following page's media ahead. */
    fun preLoad(enable: Boolean) {
        mPlayer.preloadCount = if (enable) 1 else 0
    }

    fun setMute(mute: Boolean) {
        mPlayer.volume = if (mute) 0f else 1f
    }

    /** Replaces the pages; nothing plays until a page is selected. */
    fun loadSource(data: List<ContentItem>?) {
        for (i in 0 until mSourceCount) {
            mPlayer.removeSource(i.toString())
            mPreRenderPlayer.removeSource(i.toString())
        }
        mSourceCount = data?.size ?: 0
        data?.forEachIndexed { i, item ->
            item.mediaUrl?.takeIf { it.isNotEmpty() }?.let {
                mPlayer.addUrl(it, i.toString())
                mPreRenderPlayer.addUrl(it, i.toString())
            }
        }
        mPosition = -1
    }

    /** Plays page [position] on [surface]. */
    fun onPageSelected(position: Int, surface: Surface?) {
        mPosition = position
        mPaused = false
        mPreRenderPlayer.reset()
        mPlayer.setSurface(surface)
        mPlayer.moveTo(position.toString())
        mPlayer.prepare()
    }

    fun setSurface(surface: Surface?) {
        mPlayer.setSurface(surface)
    }

    /** Prepares the page after the selected one on its [surface]. */
    fun setSurfaceToPreRenderPlayer(surface: Surface) {
        if (mSourceCount == 0) return
        mPreRenderPlayer.setSurface(surface)
        mPreRenderPlayer.moveTo(((mPosition + 1) % mSourceCount).toString())
        mPreRenderPlayer.prepare()
    }

    fun pausePlay() {
        mPaused = true
        mPlayer.pause()
    }

    fun resumePlay() {
        mPaused = false
        if (mState == IPlayer.paused || mState == IPlayer.prepared) mPlayer.start()
    }

    fun destroy() {
        mPlayer.release()
        mPreRenderPlayer.release()
    }

    companion object {
        @JvmStatic
        fun handlePrepared(c: EpisodeController) {
            if (!c.mPaused) c.mPlayer.start()
            c.mListener?.onPrepared()
        }

        /** The next page is ready on its surface; it starts when that page is selected. */
        @JvmStatic
        fun handleSecondaryPrepared(c: EpisodeController) {
        }

        @JvmStatic
        fun handleCompletion(c: EpisodeController) {
            c.mListener?.onCompletion()
        }

        /** The pre-render player is never started, so it has nothing to finish. */
        @JvmStatic
        fun handleSecondaryCompletion(c: EpisodeController) {
        }

        @JvmStatic
        fun handleRenderingStart(c: EpisodeController) {
            c.mListener?.onRenderingStart(c.mPosition, c.mPlayer.duration)
        }

        /** Passes the played seconds with the report. */
        @JvmStatic
        fun handleInfo(c: EpisodeController, infoBean: InfoBean?) {
            c.mListener?.onInfo(infoBean?.let { (it.extraValue / 1000).toInt() }, infoBean)
        }

        @JvmStatic
        fun handleStateChanged(c: EpisodeController, state: Int) {
            c.mState = state
            c.mListener?.onStateChanged(state)
        }

        @JvmStatic
        fun handleError(c: EpisodeController, errorInfo: ErrorInfo?) {
            c.mListener?.onError(errorInfo)
        }

        @JvmStatic
        fun handlePlayerError(c: EpisodeController, player: IPlayer, errorInfo: ErrorInfo?) {
            if (player === c.mPlayer) handleError(c, errorInfo)
        }

        @JvmStatic
        fun handlePlayerInfo(player: IPlayer, c: EpisodeController, infoBean: InfoBean?) {
            if (player === c.mPlayer) handleInfo(c, infoBean)
        }

        @JvmStatic
        fun handlePlayerStateChanged(c: EpisodeController, player: IPlayer, state: Int) {
            if (player === c.mPlayer) handleStateChanged(c, state)
        }
    }
}
