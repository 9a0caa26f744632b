/*
 * Drives PlayerActivity through the intent that PlayerActivity.play starts, waiting on playback
 * state and on the requests and user data the test backend keeps. The tests cover first play with
 * progress reports, swiping, coin unlocks and the pay sheet, favourites, reopening from saved
 * episodes, subtitle language choice, and the back sheet of recommendations. Pages are reached
 * through the RecyclerView's view holders and their control views. setUp resets two static values
 * that would otherwise keep earlier tests' state.
 */
package com.elneren.app.ui.player

import android.view.View
import android.widget.RadioGroup
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestSupport
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.idleFor
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.server
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.data.room.reelsDb
import com.elneren.app.ui.player.menu.interaction.InteractionFragment
import com.elneren.app.ui.player.menu.recommend.BackRecommendFragment
import com.elneren.app.utils.sputils.SpUserUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The player's jobs, each through the intent PlayerActivity.play builds, against the backend stand-in. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PlayerActivityTest {

    @Before
    fun setUp() {
        TestSupport.login(device = "player-activity-test-device")
        // lastRequestTime lives on the companion and outlives each test, so it is set back to 0
        // here.
        PlayerViewModel.lastRequestTime = 0
        // Today's back-sheet count is kept in SpUserUtils across tests, so each test starts with
        // none shown.
        SpUserUtils.todayBackDialogShowCount.value = 0
    }

    @After
    fun tearDown() = closeActivities()

    private fun open(contentId: String, sectionId: String? = null): PlayerActivity {
        // play starts the activity from the application, and the recorded intent is then started
        // by hand.
        PlayerActivity.play(app, contentId, sectionId)
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * Requires both the view model's section and actual playback, so a section that is loaded but
     * paused does not count.
     */
    private fun PlayerActivity.playing(sectionId: String) =
        viewModel.currentSection?.sectionId == sectionId && mVideoView?.isPlaying == true

    /**
     * The cast throws when the page at that position is not bound or is not a
     * PlayerPagerAdapter.ViewHolder.
     */
    private fun PlayerActivity.page(index: Int) =
        (vb.recyclerView.findViewHolderForAdapterPosition(index) as PlayerPagerAdapter.ViewHolder).mControlView

    @Test
    fun playsTheFirstEpisodeReportsProgressAndSwipesToTheNext() {
        val activity = open("103")
        waitUntil("episode 1 plays") { activity.playing("103001") }
        waitUntil("progress reaches the server") {
            // Each received request holds a "params" object, which is searched for the first
            // episode's id.
            server.received("/api/Player/Report").any { it.getAsJsonObject("params")["sectionId"]?.asString == "103001" }
        }

        onMain { activity.vb.recyclerView.smoothScrollToPosition(1) }
        waitUntil("the swipe plays episode 2") { activity.playing("103002") }
        // The backend's history counts episodes from 1, so the swipe to position 1 shows up as
        // episode 2.
        waitUntil("the server keeps episode 2 as the last watched") { user().history["103"]?.episode == 2 }
    }

    @Test
    fun lockedEpisodeIsUnlockedWithCoinsAndRefusedWithout() {
        // drama 105: two free episodes, 15 coins each after; a new user has 40
        val activity = open("105", "105003")
        waitUntil("episode 3 unlocked and plays") { activity.playing("105003") }
        // The index is zero-based, so 3 asks for 105004 and 4 below asks for 105005.
        onMain { LiveEventBus.get<Int>("play_section_index").post(3) }
        waitUntil("episode 4 unlocked and plays") { activity.playing("105004") }
        // Lets the unlock charges settle before the balance is read.
        idleFor(1_500)
        // Two unlocks at 15 coins each take 40 down to 10.
        assertEquals(10, user().coin + user().coinBonus)

        onMain { LiveEventBus.get<Int>("play_section_index").post(4) }
        // With 10 coins left the fifth episode cannot be paid for, so the pay sheet opens under
        // the tag "ProductDialog".
        waitUntil("the pay sheet opens") { activity.supportFragmentManager.findFragmentByTag("ProductDialog") != null }
        assertEquals(true, onMain { activity.viewModel.currentSection?.lockStatus })
        // Only the two paid episodes are on the server's unlocked list; the refused one is not.
        assertEquals(setOf("105003", "105004"), user().unlocked)
        // Leaving saves the position under the episode that played, not the locked one the sheet is for
        closeActivities()
        assertEquals("105004", reelsDb.getContentDao()?.getContentById("105")?.sectionId)
    }

    @Test
    fun favouriteChangesTheServer() {
        val activity = open("102")
        waitUntil("episode 1 plays") { activity.playing("102001") }
        onMain { activity.page(0).findViewById<View>(R.id.tv_favor)!!.performClick() }
        waitUntil("the server keeps the favourite") { user().favorites.containsKey("102") }
        // favoriteStatus is an observable value read with get, and it is 1 once the server has
        // kept the favourite.
        assertEquals(1, onMain { activity.viewModel.contentDetail?.favoriteStatus?.get() })
    }

    @Test
    fun reopeningADramaPlaysFromTheSavedList() {
        val first = open("102")
        waitUntil("episode 1 plays") { first.playing("102001") }
        // Playing for two seconds gives the player time to store the episode list before the
        // activity is closed.
        idleFor(2_000)
        closeActivities()
        val again = open("102")
        waitUntil("episode 1 plays again from the saved episodes") { again.playing("102001") }
    }

    @Test
    fun theSheetListsTheEpisodesLanguagesAndChoosingOneShowsItsLines() {
        val activity = open("101")
        waitUntil("episode 1 plays with its first subtitle track") { activity.playing("101001") }
        // The track index is a private field of the control view, so it is read by reflection.
        val track = PlayerControlView::class.java.getDeclaredField("mSubtitleTrackIndex").apply { isAccessible = true }
        val first = onMain { track.getInt(activity.page(0)) }
        onMain { activity.page(0).findViewById<View>(R.id.ivMore)!!.performClick() }
        fun languages() = activity.supportFragmentManager.fragments.filterIsInstance<InteractionFragment>().firstOrNull()
            ?.view?.findViewById<RadioGroup>(R.id.rg_language)
        waitUntil("the sheet opens") { languages() != null }
        // The last two radio buttons of the language group are the ones checked.
        assertEquals(listOf("English", "عربي"), onMain { TestSupport.texts(languages()!!).takeLast(2) })
        onMain { languages()!!.findViewWithTag<View>("ar").performClick() }
        // Choosing Arabic adds a track, so the selected index grows by exactly one.
        waitUntil("the Arabic track is added and selected") { track.getInt(activity.page(0)) == first + 1 }
        val lines = activity.page(0).findViewById<View>(R.id.subtitle)!!
        // The sheet is closed through its root view so that the subtitle view is no longer covered
        // while it is checked.
        onMain { languages()!!.rootView.findViewById<View>(R.id.iv_close)!!.performClick() }
        waitUntil("ar.vtt's first line shows from 1 s") { TestSupport.texts(lines) == listOf("أين كنت طوال هذه السنين؟") }
        waitUntil("and is gone after it") { TestSupport.texts(lines).isEmpty() }
        // By the time the line is gone, playback has passed 4 s.
        assertTrue(onMain { activity.mVideoView!!.currentPosition } >= 4_000)
    }

    // BaseDialogFragment.show removes and adds the sheet in one batch, which clears its tag: found by type.
    private fun PlayerActivity.backSheet(): BackRecommendFragment? =
        supportFragmentManager.fragments.filterIsInstance<BackRecommendFragment>().firstOrNull()

    private fun PlayerActivity.pressBack(): BackRecommendFragment {
        // The press waits until recommendations have arrived, so the sheet has something to show.
        waitUntil("the server's recommendations arrive") { !viewModel.backContentRecommend.value.isNullOrEmpty() }
        onMain { page(0).findViewById<View>(R.id.iv_back)!!.performClick() }
        // Found by type, the sheet counts as open only once its dialog is showing.
        waitUntil("the back sheet opens") { backSheet()?.dialog?.isShowing == true }
        return onMain { backSheet()!! }
    }

    @Test
    fun backWithRecommendationsShowsTheSheetAndStays() {
        val activity = open("104")
        waitUntil("episode 1 plays") { activity.playing("104001") }
        activity.pressBack()
        // While the sheet shows, the activity neither finishes nor keeps playing.
        assertFalse(onMain { activity.isFinishing || activity.mVideoView?.isPlaying == true })
    }

    @Test
    fun theSheetsFavouriteChangesTheServer() {
        val activity = open("102")
        waitUntil("episode 1 plays") { activity.playing("102001") }
        val sheet = activity.pressBack()
        // The first recommended drama is the one whose collection button the sheet binds first.
        val shown = activity.viewModel.backContentRecommend.value!!.first().contentId
        onMain { sheet.requireView().findViewById<View>(R.id.collection)!!.performClick() }
        waitUntil("the server keeps the favourite") { user().favorites.containsKey(shown) }
    }
}
