/*
 * Adapts a shared AliListPlayer, taken from DiscoverPlayerHelper or VideoPlayerHelper, to the
 * BasePlayer interface. initPlayer picks the shared player by location and registers SDK
 * callbacks. These turn prepare, state, info, loading, rendering, size and subtitle events into
 * calls on mPlayerEventListener, and they cache the latest position info and a remapped state
 * code. setDataSource registers a URL under a key with the matching helper, then moves the list
 * player to that key. Until initPlayer runs, mPlayer is null and every player call does nothing.
 */
package com.elneren.app.utils.video

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder

import com.aliyun.player.AliListPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.TrackInfo
import com.elneren.app.utils.DLog
import com.elneren.app.utils.video.player.BasePlayer

/**
 * The player object is shared through the helpers, so several instances bound to the same location
 * drive the same AliListPlayer.
 */
class AliListPlayerImpl(private var context: Context?) : BasePlayer() {

    private val TAG = "javaClass"
    /** 是否暂停 **/
    private var isViewPause = false
    /** 是否准备完成 **/
    private var isPrepared = false
    /**
     *播放器状态
     *-1 错误状态，可调用reset()恢复
     *1 空闲状态，调用prepare()进行准备
     *2 准备完成状态，可调用start()开始播放
     *3 播放器已开始播放，可以调用pause()暂停播放 / 可调用stop()结束播放
     *4 播放器暂停状态，可继续播放 / 调用stop()结束播放
     *5 播放结束状态，可调用start()重新播放 / reset()退出播放
     */
    private var mPlayerStatus = 0
    /**
     * 0.DiscoverPlayerHelper
     * 1.VideoPlayerHelper
     */
    private var mPlayerLocation = 0

    private var mPlayer: AliListPlayer? = null
    /**
     * Holds the latest info event whose code is CurrentPosition; it stays null until the first
     * such event arrives and is read by getCurrentPosition and getDuration.
     */
    private var mInfoBean: InfoBean? = null

    /**
     * Cleared by each setDataSource; when true at prepare time, the prepared callback pauses
     * instead of starting.
     */
    private var isPause = false

    fun setOptions() {
    }

    override fun setDataSource(fd: AssetFileDescriptor?) {
        // 暂不支持
    }

    override fun setDataSource(url: String?, headers: Map<String, String>?) {
        // The key defaults to the URL's hash as a string, and a non-empty "key" header overrides
        // it; for a null url the hash is 0, so the key is "0" and the helper adds nothing.
        var key = url.hashCode().toString()
        if (headers != null && headers.containsKey("key")) {
            if (!TextUtils.isEmpty(headers["key"]))
                key = headers["key"]!!
        }
        // Location 0 selects DiscoverPlayerHelper and any other value selects VideoPlayerHelper,
        // matching the player chosen in initPlayer.
        if (mPlayerLocation == 0) {
            DiscoverPlayerHelper.addUrl(url, key)
        } else {
            VideoPlayerHelper.addUrl(url, key)
        }
        isPause = false
        // The helper call above registers the URL under this key before moveTo selects it as the
        // current source.
        mPlayer?.moveTo(key)
    }

    /**
     * Completion arrives through the prepared listener in initPlayer, which starts or pauses
     * playback by itself.
     */
    override fun prepareAsync() {
        mPlayer?.prepare()
    }

    override fun start() {
        mPlayer?.start()
    }

    override fun pause() {
        mPlayer?.pause()
    }

    override fun stop() {
        mPlayer?.stop()
    }

    override fun reset() {
        mPlayer?.reset()
    }

    override fun setSurface(surface: Surface?) {
        mPlayer?.setSurface(surface)
    }

    fun setDisplay(holder: SurfaceHolder?) {
        mPlayer?.setDisplay(holder)
    }

    /**
     * True only while the last remapped state is 3; SDK states 4 and 5 both map to 4, so both
     * report false.
     */
    override fun isPlaying(): Boolean {
        return mPlayerStatus == 3
    }

    override fun seekTo(time: Long) {
        mPlayer?.seekTo(time, IPlayer.SeekMode.Accurate)
    }

    override fun release() {
    }

    override fun getCurrentPosition(): Long {
        // mInfoBean is stored only for CurrentPosition events, so this returns that event's
        // extraValue once one has arrived and 0 before.
        return if (mInfoBean?.code == InfoCode.CurrentPosition) mInfoBean?.extraValue
                ?: 0 else 0
    }

    override fun getDuration(): Long {
        // This uses the same stored info as its condition, so the duration reads 0 until the first
        // position event, even when the player already knows it.
        return if (mInfoBean?.code == InfoCode.CurrentPosition) mPlayer?.duration ?: 0 else 0
    }

    override fun getBufferedPercentage(): Int {
        return 0
    }

    override fun setSpeed(speed: Float) {
        mPlayer?.speed = speed
    }

    override fun getSpeed(): Float {
        return mPlayer?.speed ?: 0f
    }

    override fun getTcpSpeed(): Long {
        return 0L
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mPlayer?.volume = leftVolume
    }

    override fun setLooping(isLooping: Boolean) {
        mPlayer?.isLoop = isLooping
    }

    override fun addExtSubtitle(url: String?) {
        mPlayer?.addExtSubtitle(url)
    }

    override fun initPlayer(location: Int) {
        mPlayerLocation = location
        // The player is the helper's lazily created shared instance, so the first call for a
        // location also builds and configures it.
        mPlayer = if (location == 0) DiscoverPlayerHelper.aliListPlayer else VideoPlayerHelper.aliListPlayer
        mPlayer?.setOnPreparedListener {
            isPrepared = true
            // A pause requested by the view or by isPause wins over auto-start, so a prepared
            // source stays paused rather than playing.
            if (isViewPause || isPause) {
                mPlayer?.pause()
            } else {
                mPlayer?.start()
            }
            mPlayerEventListener?.onPrepared()
        }
        mPlayer?.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(p0: TrackInfo?) {

            }

            override fun onChangedFail(p0: TrackInfo?, p1: ErrorInfo?) {

            }

        })
        mPlayer?.setOnRenderingStartListener {
            mPlayerEventListener?.onRenderingStart(-1, mPlayer?.duration)
        }
        // Only CurrentPosition events are forwarded, together with the duration, and cached;
        // BufferedPosition values are only logged.
        mPlayer?.setOnInfoListener { p0 ->
            if (p0?.code == InfoCode.CurrentPosition) {
                mPlayerEventListener?.onInfo(mPlayer?.duration?.toInt(), p0)
                mInfoBean = p0
            }
            if (p0.code == InfoCode.BufferedPosition) {
                val bufferedPosition = p0.extraValue
                DLog.d(TAG, "bufferedPosition: $bufferedPosition")
            }
        }
        mPlayer?.setOnCompletionListener {
            mPlayerEventListener?.onCompletion()
        }
        // Captured once here, so each state log shows the milliseconds elapsed since the listeners
        // were registered.
        val t = System.currentTimeMillis()
        mPlayer?.setOnStateChangedListener { state ->
            val newState: Int
            // SDK states are folded into the codes in mPlayerStatus's doc; for example, SDK 7
            // becomes -1, SDK 5 becomes 4 and SDK 6 becomes 5, while anything unlisted becomes 0.
            newState = when (state) {
                -1, 7 -> -1 // 错误状态
                1 -> 1 // 空闲状态
                2 -> 2 // 准备完成状态
                3 -> 3 // 开始播放
                4, 5 -> 4 // 暂停
                6 -> 5 // 播放结束
                else -> 0
            }

            DLog.d(TAG, "newState: $state  time=${System.currentTimeMillis() - t}")

            // The listener is notified before mPlayerStatus is updated, so isPlaying still reports
            // the previous state during this callback.
            mPlayerEventListener?.onStateChanged(newState)
            mPlayerStatus = newState
        }
        mPlayer?.setOnErrorListener { info ->
            mPlayerEventListener?.onError(info)
        }

        mPlayer?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                DLog.e(TAG, "onLoadingBegin")
                // Loading begin, progress and end are forwarded as codes 13, 6 and 7; progress
                // also carries the percent and the network speed.
                mPlayerEventListener?.onLoadingStateChanged(13)
            }

            override fun onLoadingProgress(p0: Int, p1: Float) {
                DLog.e(TAG, "onLoadingProgress:percent=${p0} netSpeed=${p1}")
                mPlayerEventListener?.onLoadingStateChanged(6, p0, p1)
            }

            override fun onLoadingEnd() {
                DLog.e(TAG, "onLoadingEnd")
                mPlayerEventListener?.onLoadingStateChanged(7)
            }

        })

        // 绘制视频开始
        mPlayer?.setOnRenderingStartListener(object : IPlayer.OnRenderingStartListener {
            override fun onRenderingStart() {
                mPlayerEventListener?.onRenderingStart(-1, mPlayer?.duration)
                // State 14 goes only to the listener and not to mPlayerStatus, so isPlaying is
                // unaffected by rendering start.
                mPlayerEventListener?.onStateChanged(14)
            }
        })

        mPlayer?.setOnVideoSizeChangedListener { p0, p1 ->
            mPlayerEventListener?.onVideoSizeChanged(p0, p1)
        }

        mPlayer?.setOnSubtitleDisplayListener(object : IPlayer.OnSubtitleDisplayListener {
            override fun onSubtitleExtAdded(index: Int, url: String?) {
                mPlayerEventListener.onSubtitleExtAdded(index, url)
            }

            override fun onSubtitleHeader(p0: Int, p1: String?) {
            }

            override fun onSubtitleHide(index: Int, subtitleID: Long) {
                mPlayerEventListener.onSubtitleHide(index, subtitleID)
            }

            override fun onSubtitleShow(index: Int, subtitleID: Long, data: String?) {
                mPlayerEventListener.onSubtitleShow(index, subtitleID, data)
            }

        })
    }

    /**
     * Read only when preparation completes; it does not pause a player that is already playing.
     */
    fun viewPause(isPause: Boolean) {
        this.isViewPause = isPause
    }

    override fun onSurfaceChanged(surface: SurfaceTexture?, width: Int, height: Int) {
        mPlayer?.surfaceChanged()
    }
}
