/*
 * Checks the Home tab against the backend server. It waits for the server's channels as tabs and
 * for the resumed page of channel 1 to show its rows. A tap on a drama card must start
 * PlayerActivity for that drama. Another test checks that a corner tag hidden for a row without
 * one shows again for the next tag type. A third test checks that HomeViewModel caches only page
 * 1, so a fresh view model started from the cache gets page 1 back.
 */
package com.elneren.app.ui.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.textViews
import com.elneren.app.TestSupport.texts
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.channel.ChannelFragment
import com.elneren.app.ui.player.PlayerActivity
import com.elneren.app.utils.setTipBackground
import com.lihang.ShadowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The Home tab, its channels and their rows, against the backend stand-in. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class HomeTest {

    @Before
    fun setUp() = login(device = "home-test-device")

    @After
    fun tearDown() = closeActivities()

    /** The page of the server's first channel, "Popular" (the default channel's page goes once the list is in). */
    private fun popular(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<ChannelFragment>()
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>()
        .firstOrNull { it.isResumed && it.viewModel.channelItem?.channelId == "1" }

    /** MainActivity on the Home tab, with the first channel's rows shown. */
    private fun shownHome(): HomeFragment {
        // Started without a tab extra, so MainActivity opens on its default tab.
        val main = start<MainActivity>(Intent(app, MainActivity::class.java))
        waitUntil("the server's channels as tabs") {
            main.findViewById<View>(R.id.indicator_view)?.let { texts(it).containsAll(listOf("Popular", "New")) } == true
        }
        // Channel "Popular": a row "Trending now" with 104, 105, 101.
        waitUntil("the first channel's rows") {
            popular(main)?.let { texts(it.requireView()).containsAll(listOf("Trending now", "Alpha of the North")) } == true
        }
        return onMain { popular(main)!! }
    }

    @Test
    fun homeListsTheChannelsAndDramasAndATapPlaysThatDrama() {
        val home = shownHome()
        shadowOf(app).clearNextStartedActivities()
        onMain {
            // The text is found by its title, then the code climbs to the view that is a direct
            // child of the RecyclerView, the card that takes the click.
            var card: View = textViews(home.requireView()).first { it.text.toString() == "Alpha of the North" }
            // If no ancestor is a RecyclerView, the loop ends on a parent that is not a View and
            // the cast throws.
            while (card.parent !is RecyclerView) card = card.parent as View
            card.performClick()
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("104", started.getStringExtra("contentId"))
    }

    @Test
    fun aRecycledRowWithoutACornerTagShowsTheNextItemsTag() = onMain {
        val tag = ShadowLayout(app)
        for (type in listOf(1, 2)) {
            // null stands for binding a row with no corner tag; the next call, with type 1 and
            // then 2, must make the tag visible again.
            tag.setTipBackground(null)
            tag.setTipBackground(type)
            assertEquals(View.VISIBLE, tag.visibility)
        }
    }

    @Test
    fun onlyPageOneIsCachedAndAFreshViewModelStartsFromIt() {
        // init reads the channel from the "channelItem" key; channel 2 is "New".
        val channel = Bundle().apply { putParcelable("channelItem", AppChannelListResponse("2", "New")) }
        val online = onMain { HomeViewModel(app).apply { init(channel) } }
        var done = false
        onMain { online.getAppHome { done = true } }
        waitUntil("page 1") { done }
        // Page 1 is kept as box types paired with their content ids, to compare with the cached
        // copy.
        val page1 = online.contentList.value!!.map { it.boxType to it.items?.map { item -> item.contentId } }
        // Page 2 of this channel is empty; it must not replace the cached page 1.
        online.mPage = 2
        done = false
        onMain { online.getAppHome { done = true } }
        waitUntil("page 2") { done }

        // A second view model for the same channel, loaded only from the cache.
        val offline = onMain { HomeViewModel(app).apply { init(channel) } }
        onMain { offline.getCachedContentList { } }
        waitUntil("the cached page") { offline.contentList.value != null }
        // Page 1 must come back from the cache, and the empty page 2 must not have replaced it.
        assertTrue(offline.isCached)
        assertEquals(page1, offline.contentList.value!!.map { it.boxType to it.items?.map { item -> item.contentId } })
    }
}
