/*
 * Tests PlayerViewModel directly. The view model is built on the main thread from an Intent like
 * the one the activity gets, and playVideo runs in a MainScope coroutine until it returns. The
 * tests check which section opens, that the page list stops at the first locked episode, and that
 * progress reports are sent at most once per played second. Each test logs in and sets the static
 * lastRequestTime back to 0 first.
 */
package com.elneren.app.ui.player

import android.content.Intent
import com.elneren.app.StartTest
import com.elneren.app.TestSupport
import com.elneren.app.TestSupport.server
import com.elneren.app.TestSupport.waitUntil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.RuntimeEnvironment

/** The rules under the player: which episode opens, the lock order of the pages, progress reports. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PlayerViewModelTest {

    @Before
    fun setUp() {
        TestSupport.login(device = "player-viewmodel-test-device")
        PlayerViewModel.lastRequestTime = 0
    }

    /**
     * Builds the view model and waits until playVideo has returned, so that currentSection and the
     * lists are filled.
     */
    private fun opened(intent: Intent): PlayerViewModel {
        val vm = TestSupport.onMain { PlayerViewModel(RuntimeEnvironment.getApplication(), intent) }
        var loaded = false
        TestSupport.onMain {
            // The coroutine only sets a flag, which waitUntil polls, since playVideo has to run in
            // a coroutine.
            MainScope().launch {
                vm.playVideo(vm.contentId, vm.initSectionId, vm.initSectionIndex)
                loaded = true
            }
        }
        waitUntil("the episode is loaded") { loaded }
        return vm
    }

    @Test
    fun theEpisodeOpensFromSectionIdThenIndexThenTheLastWatched() {
        val drama = Intent().putExtra("contentId", "103")
        assertEquals("103003", opened(Intent(drama).putExtra("sectionId", "103003")).currentSection?.sectionId)
        // initIndex is zero-based, so 4 opens the fifth episode, 103005.
        assertEquals("103005", opened(Intent(drama).putExtra("initIndex", 4)).currentSection?.sectionId)
        // no episode named: the one the server last played for this user (an index is not sent)
        assertEquals("103003", opened(drama).currentSection?.sectionId)
    }

    @Test
    fun pagesEndAtTheFirstLockedEpisode() {
        // drama 101: four free episodes of twelve
        val vm = opened(Intent().putExtra("contentId", "101"))
        // sectionList holds all twelve episodes, while pageSectionList stops after the first
        // locked one.
        assertEquals(12, vm.sectionList.size)
        // Four free episodes plus the first locked one make five pages.
        assertEquals(listOf(false, false, false, false, true), vm.pageSectionList.map { it.lockStatus })
        assertEquals(vm.pageSectionList, vm.listData.value)
    }

    @Test
    fun progressIsReportedOnceASecond() {
        val vm = opened(Intent().putExtra("contentId", "102").putExtra("sectionId", "102002"))
        fun reports() = server.received("/api/Player/Report").map { it.getAsJsonObject("params") }
            .filter { it["sectionId"].asString == "102002" }
        TestSupport.onMain {
            // The second call repeats played second 7 and is not sent, while second 8 is, so only
            // (7, 11) and (8, 13) reach the server.
            vm.reportProgress(7, 11)
            vm.reportProgress(7, 12)
            vm.reportProgress(8, 13)
        }
        waitUntil("two reports") { reports().size == 2 }
        // A set is compared because the two reports may not arrive in order.
        assertEquals(setOf("7" to "11", "8" to "13"), reports().map { it["playedSeconds"].asString to it["progress"].asString }.toSet())
    }
}
