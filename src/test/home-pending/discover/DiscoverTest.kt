package com.elneren.app.ui.main.discover

import android.view.View
import android.widget.TextView
import com.elneren.app.StartTest
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.home.TabTestSupport.login
import com.elneren.app.ui.main.home.TabTestSupport.startMain
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(StartTest.Host::class)
class DiscoverTest {

    private fun serverFavorCount(contentId: String) = runBlocking {
        RetrofitInstance.api.getContentList(mapOf("pageIndex" to "1", "pageSize" to "10", "page" to "discover"))
    }!!.data!!.items!!.first { it.contentId == contentId }.favoriteCount!!.get()

    @Test
    fun discoverPlaysTheFirstDramaAndAFavourTapChangesTheServersCount() {
        val main = startMain()
        fun discover() = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().firstOrNull()
        waitUntil("the discover feed") { discover()?.viewModel?.mContentList?.isNotEmpty() == true }
        val fragment = discover()!!
        LiveEventBus.get<String>("change_main_tab").post(MainActivity.TAB_DISCOVER)
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.view_pager)!!
        fun page0() = (0 until pager.childCount).map { pager.getChildAt(it).tag as DiscoverAdapter.ViewHolder }
            .firstOrNull { it.mPosition == 0 }?.mVideoPlayerView
        waitUntil("the first drama playing on its page") { page0() != null && fragment.mVideoView?.parent === page0() }
        val control = page0()!!
        assertEquals("The Heir Returns", control.findViewById<TextView>(R.id.tv_content_name)!!.text.toString())

        val item = fragment.viewModel.mContentList[0]
        val before = serverFavorCount("101")
        val expected = if (item.favoriteStatus?.get() == 0) before + 1 else before - 1
        control.findViewById<View>(R.id.iv_favor)!!.performClick()
        waitUntil("the server's count") { serverFavorCount("101") == expected }
        assertEquals(expected, item.favoriteCount!!.get())
    }

    @Test
    fun aShortPageEndsTheFeedAndFetchingItAgainAddsNothing() {
        login()
        val viewModel = DiscoverViewModel(RuntimeEnvironment.getApplication())
        var loads = 0
        viewModel.getRecommendedVideos(viewModel.mPage) { loads++ }
        waitUntil("page 1") { loads == 1 }
        // The stand-in holds five dramas: a short page, so paging starts over at page 1.
        assertEquals(5, viewModel.mContentList.size)
        assertEquals(1, viewModel.mPage)
        viewModel.getRecommendedVideos(viewModel.mPage) { loads++ }
        waitUntil("page 1 again") { loads == 2 }
        assertEquals(5, viewModel.mContentList.size)
    }
}
