package com.elneren.app.ui.main.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elneren.app.StartTest
import com.elneren.app.R
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.ui.main.home.TabTestSupport.login
import com.elneren.app.ui.main.home.TabTestSupport.startMain
import com.elneren.app.ui.main.home.TabTestSupport.textViews
import com.elneren.app.ui.main.home.TabTestSupport.texts
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.elneren.app.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(StartTest.Host::class)
class HomeTest {

    @Test
    fun homeListsTheChannelsAndDramasAndATapPlaysThatDrama() {
        val main = startMain()
        waitUntil("the server's channels as tabs") {
            texts(main.findViewById<View>(R.id.indicator_view)!!).containsAll(listOf("Popular", "New"))
        }
        val decor = main.window.decorView
        // Channel "Popular": a row "Trending now" with 104, 105, 101.
        waitUntil("the first channel's rows") { texts(decor).containsAll(listOf("Trending now", "Alpha of the North")) }
        var card: View = textViews(decor).first { it.text.toString() == "Alpha of the North" }
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("104", started.getStringExtra("contentId"))
    }

    @Test
    fun onlyThePageOneIsCachedAndAFreshFragmentStartsFromIt() {
        login()
        val app = RuntimeEnvironment.getApplication()
        val channel = Bundle().apply { putParcelable("channelItem", AppChannelListResponse("2", "New")) }
        val online = HomeViewModel(app).apply { init(channel) }
        var done = false
        online.getAppHome { done = true }
        waitUntil("page 1") { done }
        val page1 = online.contentList.value!!.map { it.boxType to it.items?.map { item -> item.contentId } }
        // Page 2 of this channel is empty; it must not replace the cached page 1.
        online.mPage = 2
        done = false
        online.getAppHome { done = true }
        waitUntil("page 2") { done }

        val offline = HomeViewModel(app).apply { init(channel) }
        offline.getCachedContentList { }
        waitUntil("the cached page") { offline.contentList.value != null }
        assertTrue(offline.isCached)
        assertEquals(page1, offline.contentList.value!!.map { it.boxType to it.items?.map { item -> item.contentId } })
    }
}
