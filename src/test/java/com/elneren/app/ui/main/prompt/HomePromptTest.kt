/*
 * Checks the home prompts that MainActivity shows from server data: the popup dialog with its
 * image, the once-a-day limit kept in SpUserUtils, and the floating entry held by
 * GlobalWindowManager. It also checks the per-popup rules of HomePromptDialog.tryShowPromptDialog,
 * called directly on a plain host activity. Each test logs in and then clears the user
 * preferences, because the shown counts would otherwise carry over from earlier tests. Activities
 * are closed after each test. Dialogs are found through Robolectric's ShadowDialog list, filtered
 * to HomePromptDialog.
 */
package com.elneren.app.ui.main.prompt

import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.data.response.HomePopup
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.main.home.floatview.HomeFloatWindowView
import com.elneren.app.ui.widget.floatwindow.GlobalWindowManager
import com.elneren.app.utils.sputils.SpUserUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class HomePromptTest {

    /** The shown counts outlive a test's application (the preferences are opened once). */
    @Before
    fun setUp() {
        login(device = "home-prompt-test-device")
        SpUserUtils.clearAll()
    }

    @After
    fun tearDown() = closeActivities()

    /**
     * ShadowDialog keeps every dialog shown so far, including dismissed ones, so this list counts
     * shows and not only dialogs that are still open. It is read on the main thread.
     */
    private fun shownPrompts() = onMain { ShadowDialog.getShownDialogs().filterIsInstance<HomePromptDialog>() }

    private fun startMain() = start<MainActivity>(Intent(app, MainActivity::class.java))

    @Test
    fun theServersPopupShowsItsImageOnHomeOnceADay() {
        startMain()
        // The popup only counts as shown once its lottie_view holds a drawable, which means the
        // server's image has loaded.
        waitUntil("the server's popup with its image") {
            ShadowDialog.getShownDialogs().any { it is HomePromptDialog && it.isShowing && it.findViewById<ImageView>(R.id.lottie_view)?.drawable != null }
        }
        // Dismissing the popup leaves it in ShadowDialog's list, which is what lets the second
        // start be measured against a count of one.
        onMain { shownPrompts().forEach { it.dismiss() } }

        val again = startMain()
        // Waiting for promptData means the second MainActivity has received the popup list and
        // made its decision before the dialogs are counted.
        waitUntil("the popup list of the second start") {
            ViewModelProvider(again)[HomePromptViewModel::class.java].promptData.value != null
        }
        // One dialog in total means the only entry is the first start's dismissed popup, so the
        // second start showed nothing new that day.
        assertEquals(1, shownPrompts().size)
    }

    /**
     * The entry is one view that GlobalWindowManager keeps for the app's life. Its container is not looked at: the
     * manager registers on the first test's application only, as the sandbox keeps it for the next tests.
     */
    @Test
    fun theServersFloatingEntryShowsOnHomeAndNotOnDiscover() {
        startMain()
        // The check scans every child the manager holds for a visible HomeFloatWindowView, without
        // looking at which container it sits in.
        fun entryShown() = GlobalWindowManager.getInstance().fetchChildren().any { it is HomeFloatWindowView && it.isVisible }
        waitUntil("the floating entry on home") { entryShown() }
        // Switches the tab through the same bus key the app uses, so MainActivity reacts just as
        // it would to a real tab change.
        onMain { LiveEventBus.get<String>("change_main_tab").post(MainActivity.TAB_DISCOVER) }
        waitUntil("no floating entry on discover") { !entryShown() }
    }

    @Test
    fun aPopupShowsUpToItsDailyCountNotWithinItsIntervalAndOnlyOnItsPage() {
        // A bare AppCompatActivity host keeps MainActivity's own prompt handling out, so only
        // tryShowPromptDialog decides what is shown.
        val host = onMain { Robolectric.buildActivity(AppCompatActivity::class.java).setup() }
        // No image: the dialog closes at once, but the show still counts.
        fun popup(id: String, showCount: Int, interval: Long?) =
            HomePopup(id, showCount, 1, "home", null, null, interval, null, 1)
        fun tryShow(page: String, popup: HomePopup) = onMain { HomePromptDialog.tryShowPromptDialog(host.get(), page, listOf(popup)) }
        // Reads the per-id count that SpUserUtils keeps for today, which the dialog raises on each
        // show.
        fun shows(id: String) = SpUserUtils.homePopupTodayCount(id).value

        // With a daily count of 2 and no interval, three tries give counts 1, 2 and then a
        // refusal, so the count stays at 2.
        repeat(3) { tryShow("home", popup("twice", 2, null)) }
        assertEquals(2, shows("twice"))
        // The interval is 3_600_000 ms, which is one hour. The second try comes straight after the
        // first, so it falls within the interval and is refused, leaving the count at 1.
        repeat(2) { tryShow("home", popup("hourly", 5, 3_600_000)) }
        assertEquals(1, shows("hourly"))
        // The popup is for "home", so asking on "discover" never shows it and its count stays at
        // 0.
        tryShow("discover", popup("home only", 5, null))
        assertEquals(0, shows("home only"))
        // Ends the host's lifecycle by hand, because it was built outside the start helper that
        // closeActivities tracks.
        onMain { host.pause().stop().destroy() }
    }
}
