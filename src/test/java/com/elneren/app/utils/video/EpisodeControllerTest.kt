/*
 * Drives an EpisodeController directly, as a banner would, and records each PlayerEventListener
 * callback it handles as a string in heard, so that whole sequences can be compared. Playback is
 * driven by the Robolectric main looper: idleFor advances fake time, and the player's reports
 * arrive only while it idles. The single test covers the startup events of the selected page,
 * pause and resume up to completion, and the error path for a page without a media URL.
 */
package com.elneren.app.utils.video

import android.app.Application
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.Surface
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.elneren.app.data.ContentItem
import com.elneren.app.ui.player.menu.recommend.EpisodeController
import com.elneren.app.utils.video.player.PlayerEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A banner's EpisodeController, driven as VideoBannerView drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeControllerTest {

    /**
     * Order matters: the assertions compare whole sequences and their ends.
     */
    private val heard = mutableListOf<String>()

    private val listener = object : PlayerEventListener {
        override fun onPrepared() { heard += "prepared" }
        override fun onRenderingStart(position: Int, duration: Long?) { heard += "rendering $position" }
        override fun onInfo(position: Int?, infoBean: InfoBean?) { heard += "seconds $position" }
        override fun onCompletion() { heard += "completion" }
        override fun onStateChanged(state: Int) { heard += "state $state" }
        override fun onError(errorInfo: ErrorInfo?) { heard += "error" }
        // Loading, size and subtitle callbacks are not recorded, so they never appear in the
        // compared sequences.
        override fun onLoadingStateChanged(state: Int, percent: Int?, netSpeed: Float?) {}
        override fun onVideoSizeChanged(width: Int, height: Int) {}
        override fun onSubtitleExtAdded(index: Int, url: String?) {}
        override fun onSubtitleShow(index: Int, id: Long, data: String?) {}
        override fun onSubtitleHide(index: Int, id: Long) {}
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun playsTheSelectedPageAndPassesOnlyItsPlayersReports() {
        val controller = EpisodeController(RuntimeEnvironment.getApplication())
        controller.setPlayerListener(listener)
        // With looping off, the clip ends with completion instead of restarting.
        controller.openLoopPlay(false)
        controller.loadSource(listOf(
            ContentItem(contentId = "c1", mediaUrl = "http://127.0.0.1:8787/media/c1.mp4"),
            ContentItem(contentId = "c2", mediaUrl = "http://127.0.0.1:8787/media/c2.mp4"),
        ))
        controller.onPageSelected(0, null)
        val nextSurface = Surface(SurfaceTexture(0))
        // A surface is handed to the pre-render player for the next page, yet none of that
        // player's reports may appear in heard, only those of page 0.
        controller.setSurfaceToPreRenderPlayer(nextSurface)
        idleFor(1_000)
        // After 1 s the selected page has gone from initialized to started and reported seconds 0
        // and 1.
        assertEquals(
            listOf("state ${IPlayer.initialized}", "state ${IPlayer.prepared}", "state ${IPlayer.started}",
                "rendering 0", "prepared", "seconds 0", "seconds 1"),
            heard,
        )

        // paused while hidden, it waits; resumed, it plays on to the end
        heard.clear()
        controller.pausePlay()
        idleFor(5_000)
        // While paused, 5 s of idling yields only the paused state and no progress.
        assertEquals(listOf("state ${IPlayer.paused}"), heard)
        heard.clear()
        controller.resumePlay()
        idleFor(60_000)
        assertEquals("state ${IPlayer.started}", heard.first())
        // Playing on for 60 s ends with the last second report, the completion state and
        // onCompletion, in that order.
        assertEquals(listOf("seconds 60", "state ${IPlayer.completion}", "completion"), heard.takeLast(3))

        // a page without media reports an error
        controller.loadSource(listOf(ContentItem(contentId = "c3")))
        heard.clear()
        controller.onPageSelected(0, null)
        // Idling for 0 ms runs the posted work without moving time on.
        idleFor(0)
        assertEquals(listOf("state ${IPlayer.initialized}", "error", "state ${IPlayer.error}"), heard)
        nextSurface.release()
    }
}
