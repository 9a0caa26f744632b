package com.elneren.app.ui.player

import android.app.Activity
import android.view.View
import com.elneren.app.R
import com.elneren.app.ui.player.PlayerTestSupport.idleFor
import com.elneren.app.ui.player.PlayerTestSupport.server
import com.elneren.app.ui.player.PlayerTestSupport.user
import com.elneren.app.ui.player.PlayerTestSupport.waitUntil
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player's jobs, each through the intent PlayerActivity.play builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Before
    fun setUp() = PlayerTestSupport.login()

    private fun open(contentId: String, sectionId: String? = null): PlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        PlayerActivity.play(app, contentId, sectionId)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    private fun PlayerActivity.playing(sectionId: String) =
        viewModel.currentSection?.sectionId == sectionId && mVideoView?.isPlaying == true

    private fun PlayerActivity.page(index: Int) =
        (vb.recyclerView.findViewHolderForAdapterPosition(index) as PlayerPagerAdapter.ViewHolder).mControlView

    @Test
    fun playsTheFirstEpisodeReportsProgressAndSwipesToTheNext() {
        val activity = open("103")
        waitUntil("episode 1 plays") { activity.playing("103001") }
        waitUntil("progress reaches the server") {
            server.received("/api/Player/Report").any { it.getAsJsonObject("params")["sectionId"]?.asString == "103001" }
        }

        activity.vb.recyclerView.smoothScrollToPosition(1)
        waitUntil("the swipe plays episode 2") { activity.playing("103002") }
        assertEquals(2, user().history["103"]!!.episode)
    }

    @Test
    fun lockedEpisodeIsUnlockedWithCoinsAndRefusedWithout() {
        // drama 105: two free episodes, 15 coins each after; a new user has 40
        val activity = open("105", "105003")
        waitUntil("episode 3 unlocked and plays") { activity.playing("105003") }
        LiveEventBus.get<Int>("play_section_index").post(3)
        waitUntil("episode 4 unlocked and plays") { activity.playing("105004") }
        assertEquals(10, user().coin + user().coinBonus)

        LiveEventBus.get<Int>("play_section_index").post(4)
        waitUntil("the pay sheet opens") { activity.supportFragmentManager.findFragmentByTag("ProductDialog") != null }
        assertEquals(true, activity.viewModel.currentSection?.lockStatus)
        assertEquals(setOf("105003", "105004"), user().unlocked)
    }

    @Test
    fun favouriteChangesTheServer() {
        val activity = open("102")
        waitUntil("episode 1 plays") { activity.playing("102001") }
        activity.page(0).findViewById<View>(R.id.tv_favor)!!.performClick()
        waitUntil("the server keeps the favourite") { user().favorites.containsKey("102") }
        assertEquals(1, activity.viewModel.contentDetail?.favoriteStatus?.get())
    }

    @Test
    fun backShowsTheRecommendationsAndTheResultCarriesContentAndPosition() {
        val activity = open("104")
        waitUntil("episode 1 plays with recommendations") {
            activity.playing("104001") && !activity.viewModel.backContentRecommend.value.isNullOrEmpty()
        }
        idleFor(3_000)

        activity.page(0).findViewById<View>(R.id.iv_back)!!.performClick()
        idleFor(0)
        val sheet = activity.supportFragmentManager.findFragmentByTag("BackRecommendFragment")
        assertNotNull(sheet)
        sheet!!.requireView().findViewById<View>(R.id.iv_dialog_close)!!.performClick()
        assertTrue(activity.isFinishing)

        val result = PlayerResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("104", result.contentId)
        assertEquals("104001", result.sectionId)
        assertTrue(result.currentPosition >= 3_000)
    }

    @Test
    fun theBackSheetTurnsTheShownRecommendationsFavouriteOver() {
        val activity = open("101")
        waitUntil("episode 1 plays with recommendations") {
            activity.playing("101001") && !activity.viewModel.backContentRecommend.value.isNullOrEmpty()
        }
        idleFor(3_000)
        val shown = activity.viewModel.backContentRecommend.value!!.first().contentId
        val wasInMyList = shown in user().favorites

        activity.page(0).findViewById<View>(R.id.iv_back)!!.performClick()
        idleFor(0)
        val sheet = activity.supportFragmentManager.findFragmentByTag("BackRecommendFragment")!!
        sheet.requireView().findViewById<View>(R.id.collection)!!.performClick()
        waitUntil("the server turns the favourite over") { (shown in user().favorites) != wasInMyList }
    }
}
