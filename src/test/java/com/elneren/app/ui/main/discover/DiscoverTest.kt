/*
 * Opens MainActivity on the Discover tab and waits until the first drama's page holds the
 * fragment's playing video view. A tap on the favour icon must then move the server's favour count
 * for 101 by one, and the page and view model must agree with the server. A second test drives
 * DiscoverViewModel directly: loading the feed again after a short page must not add entries. Each
 * server count is read straight from the content list API, not from the app.
 */
package com.elneren.app.ui.main.discover

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class DiscoverTest {

    @Before
    fun setUp() = login(device = "discover-test-device")

    @After
    fun tearDown() = closeActivities()

    /**
     * Fetches discover page 1, size 10, and reads 101's favourite count. It throws if 101 or its
     * count is missing.
     */
    private fun serverFavorCount(contentId: String) = runBlocking {
        RetrofitInstance.api.getContentList(mapOf("pageIndex" to "1", "pageSize" to "10", "page" to "discover"))
    }!!.data!!.items!!.first { it.contentId == contentId }.favoriteCount!!.get()

    @Test
    fun discoverPlaysTheFirstDramaAndAFavourTapChangesTheServersCount() {
        val main = start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("tab", MainActivity.TAB_DISCOVER))
        lateinit var fragment: DiscoverFragment
        // ViewPager children are not in position order and include neighbouring pages, so page 0
        // is found by the mPosition of the holder stored as each child's tag.
        fun page0(): DiscoverControlView? {
            val pager = fragment.view?.findViewById<ViewPager>(R.id.view_pager) ?: return null
            return (0 until pager.childCount).map { pager.getChildAt(it).tag as DiscoverAdapter.ViewHolder }
                .firstOrNull { it.mPosition == 0 }?.mVideoPlayerView
        }
        waitUntil("the first drama playing on its page") {
            // The fragment is looked up on every round because it may not exist yet; until it
            // does, the wait keeps going.
            fragment = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().firstOrNull()
                ?: return@waitUntil false
            // The page counts as playing only when the fragment's one video view sits inside page
            // 0's control view and is playing.
            page0() != null && fragment.mVideoView?.parent === page0() && fragment.mVideoView?.isPlaying == true
        }
        val before = serverFavorCount("101")
        val expected = onMain {
            assertEquals("The Heir Returns", page0()!!.findViewById<TextView>(R.id.tv_content_name)!!.text.toString())
            // Worked out before the click flips the status: with a count of 1200, an unfavoured
            // drama expects 1201 and a favoured one expects 1199.
            val expected = if (fragment.viewModel.mContentList[0].favoriteStatus?.get() == 0) before + 1 else before - 1
            page0()!!.findViewById<View>(R.id.iv_favor)!!.performClick()
            expected
        }
        // The tap is sent asynchronously, so the server is polled until the count changes.
        waitUntil("the server's count") { serverFavorCount("101") == expected }
        onMain {
            // the page shows the count in thousands: 1200 plus or minus one is "1.2K"
            assertEquals("1.2K", page0()!!.findViewById<TextView>(R.id.tv_favor)!!.text.toString())
            // The view model's count must equal the server's after the tap.
            assertEquals(expected, fragment.viewModel.mContentList[0].favoriteCount!!.get())
        }
    }

    @Test
    fun aShortPageEndsTheFeedAndFetchingItAgainAddsNothing() {
        // Built on the main thread with no activity.
        val viewModel = onMain { DiscoverViewModel(app) }
        var loads = 0
        // Each callback run counts one finished load, which is what the waits below check.
        onMain { viewModel.getRecommendedVideos(viewModel.mPage) { loads++ } }
        waitUntil("page 1") { loads == 1 }
        // The stand-in holds five dramas: a short page, so paging starts over at page 1.
        onMain {
            assertEquals(5, viewModel.mContentList.size)
            assertEquals(1, viewModel.mPage)
            viewModel.getRecommendedVideos(viewModel.mPage) { loads++ }
        }
        waitUntil("page 1 again") { loads == 2 }
        // Page 1 loaded a second time leaves 5 items, not 10.
        assertEquals(5, onMain { viewModel.mContentList.size })
    }
}
