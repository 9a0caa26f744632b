package com.elneren.app.ui.main.prompt

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.elneren.app.StartTest
import com.elneren.app.data.response.HomePopup
import com.elneren.app.ui.main.home.TabTestSupport.startMain
import com.elneren.app.ui.main.home.TabTestSupport.waitUntil
import com.elneren.app.utils.sputils.SpUserUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(StartTest.Host::class)
class HomePromptTest {

    /** The shown counts outlive a test's application (the preferences are opened once). */
    @Before
    fun clearShowCounts() {
        SpUserUtils.clearAll()
    }

    private fun shownPrompts() = ShadowDialog.getShownDialogs().filterIsInstance<HomePromptDialog>()

    @Test
    fun theServersPopupShowsOnHomeOnceADay() {
        startMain()
        waitUntil("the server's popup") { shownPrompts().isNotEmpty() }
        shownPrompts().forEach { it.dismiss() }

        val again = startMain()
        waitUntil("the popup list of the second start") {
            ViewModelProvider(again)[HomePromptViewModel::class.java].promptData.value != null
        }
        assertEquals(1, shownPrompts().size)
    }

    @Test
    fun aPopupShowsUpToItsDailyCountNotWithinItsIntervalAndOnlyOnItsPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // No image: the dialog closes at once, but the show still counts.
        fun popup(id: String, showCount: Int, interval: Long?) =
            HomePopup(id, showCount, 1, "home", null, null, interval, null, 1)
        fun shows(id: String) = SpUserUtils.homePopupTodayCount(id).value

        repeat(3) { HomePromptDialog.tryShowPromptDialog(host, "home", listOf(popup("twice", 2, null))) }
        assertEquals(2, shows("twice"))
        repeat(2) { HomePromptDialog.tryShowPromptDialog(host, "home", listOf(popup("hourly", 5, 3_600_000))) }
        assertEquals(1, shows("hourly"))
        HomePromptDialog.tryShowPromptDialog(host, "discover", listOf(popup("home only", 5, null)))
        assertEquals(0, shows("home only"))
    }
}
