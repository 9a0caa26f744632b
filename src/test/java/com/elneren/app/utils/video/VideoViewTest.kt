/*
 * Plays URLs through a VideoView that uses the Aliyun player factory, recording play states,
 * errors and progress positions from its listeners. setUp makes the Robolectric application the
 * splitties appCtx and installs the global VideoViewManager config. It then builds a fresh view
 * with looping off, a controller and a state listener. Both tests call play and advance the main
 * looper with idleFor, checking states, positions and the shared DiscoverPlayerHelper player. The
 * second test covers pause, seek, completion, release and the missing-URL error.
 */
package com.elneren.app.utils.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.aliyun.player.bean.ErrorInfo
import com.elneren.app.ui.player.VideoController
import com.elneren.app.ui.player.VideoView
import com.elneren.app.utils.video.player.BaseVideoView
import com.elneren.app.utils.video.player.VideoStateListener
import com.elneren.app.utils.video.player.VideoViewConfig
import com.elneren.app.utils.video.player.VideoViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import java.time.Duration

/** A VideoView set up as DiscoverFragment does, on the Aliyun player stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoViewTest {

    private val states = mutableListOf<Int>()
    private val errors = mutableListOf<ErrorInfo?>()
    /**
     * Progress positions in milliseconds; each report also asserts a 60 000 ms duration, so a clip
     * of any other length fails the test.
     */
    private val positions = mutableListOf<Int>()
    private lateinit var videoView: VideoView

    @Before
    fun setUp() {
        // App Startup (the manifest provider that sets appCtx) does not run in this test
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        // as ReelsApp.initVideoPlayer
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder().setLogEnabled(false).setPlayerFactory(AliMediaPlayerFactory.create()).build()
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Looping is off so that playing to the end reaches the completed state.
        videoView = VideoView(activity).apply { isLooping = false }
        videoView.playerLocation = 0
        videoView.setVideoController(VideoController(activity).apply {
            progressChangeListener = object : PlayProgressListener {
                override fun onProgress(duration: Int, position: Int) {
                    assertEquals(60_000, duration)
                    positions += position
                }
            }
        })
        videoView.setOnStateChangeListener(object : VideoStateListener {
            override fun onPlayerStateChanged(playerState: Int) {}

            override fun onPlayStateChanged(playState: Int) {
                states += playState
            }

            override fun onError(errorInfo: ErrorInfo?) {
                errors += errorInfo
            }
        })
    }

    private fun play(key: String) {
        // The "key" entry is what becomes the view's mediaKey.
        videoView.setUrl("http://127.0.0.1:8787/media/$key.mp4", mapOf("key" to key))
        videoView.start()
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsTheUrlAndReportsAnAdvancingPosition() {
        play("a1")
        idleFor(0)
        // The exact sequence of play states from setting the URL to playing.
        assertEquals(listOf(1, 2, 3, 14), states)
        assertTrue(videoView.isPlaying())
        assertEquals("a1", videoView.mediaKey)
        // The view's media key must be the current uid of the shared list player.
        assertEquals(videoView.mediaKey, DiscoverPlayerHelper.aliListPlayer?.currentUid)

        idleFor(3_000)
        // Progress comes every 500 ms of fake time, giving six reports over 3 s.
        assertEquals(listOf(500, 1000, 1500, 2000, 2500, 3000), positions)
        assertEquals(3_000L, videoView.currentPosition)
        assertEquals(60_000L, videoView.duration)
    }

    @Test
    fun pauseResumeCompletionAndRelease() {
        // a pause while preparing keeps the prepared player from starting
        play("b1")
        // Pausing before the looper runs keeps the prepared player paused.
        videoView.pause()
        idleFor(0)
        assertEquals(BaseVideoView.STATE_PAUSED, videoView.currentPlayState)
        videoView.resume()
        assertTrue(videoView.isPlaying())

        idleFor(2_000)
        videoView.pause()
        assertFalse(videoView.isPlaying())
        idleFor(5_000)
        // Five seconds paused do not move the position past the 2 s played.
        assertEquals(2_000L, videoView.currentPosition)
        // Seeking to 59 s and playing 1 s more reaches the end, and the last progress is 60 000.
        videoView.seekTo(59_000)
        videoView.resume()
        idleFor(1_000)
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, videoView.currentPlayState)
        assertEquals(60_000, positions.last())

        // resume leaves a finished video finished; start plays it again
        videoView.resume()
        assertEquals(BaseVideoView.STATE_PLAYBACK_COMPLETED, videoView.currentPlayState)
        videoView.start()
        assertEquals(BaseVideoView.STATE_PLAYING, videoView.currentPlayState)

        // a released view is idle, hears nothing more, and starts its URL again from preparing
        videoView.release()
        assertEquals(BaseVideoView.STATE_IDLE, videoView.currentPlayState)
        // Counts taken after release; idling 2 s must add nothing to either list.
        val heard = states.size to positions.size
        idleFor(2_000)
        assertEquals(heard, states.size to positions.size)
        videoView.start()
        idleFor(0)
        // drop(size − 1) keeps the last state recorded before restarting, which must be 0,
        // followed by the full preparing sequence again.
        assertEquals(listOf(0, 1, 2, 3, 14), states.drop(heard.first - 1))

        // a page without a URL fails, and the listener hears the error
        videoView.release()
        videoView.setUrl(null, mapOf("key" to "b2"))
        videoView.start()
        idleFor(0)
        assertEquals(BaseVideoView.STATE_ERROR, videoView.currentPlayState)
        // The failure reaches the listener exactly once.
        assertEquals(1, errors.size)
    }
}
