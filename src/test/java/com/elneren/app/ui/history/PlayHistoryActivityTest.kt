/*
 * Reports playback of two dramas to the server, opens PlayHistoryActivity and checks that the list
 * shows them. It then taps the top row and expects PlayerActivity to open at the reported episode.
 * The history is read back through the list's models, and the rows are checked only after the
 * first holder is bound.
 */
package com.elneren.app.ui.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.data.SectionItem
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.player.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PlayHistoryActivityTest {

    @After
    fun tearDown() = closeActivities()

    @Test
    fun historyListsWhatThePlayerReportedAndOpensIt() {
        login()
        runBlocking {
            // Drama 101 is reported at episode 101003, then 103 at 103002, so 103 is the later
            // report.
            RetrofitInstance.api.playerReport(mapOf("contentId" to "101", "sectionId" to "101003", "playedSeconds" to "12"))
            RetrofitInstance.api.playerReport(mapOf("contentId" to "103", "sectionId" to "103002", "playedSeconds" to "5"))
        }
        val activity = start(PlayHistoryActivity::class.java)
        val list = onMain { activity.findViewById<RecyclerView>(R.id.rv)!! }
        // Waits for both models and a bound first row; the tap below needs that row's view.
        waitUntil("the history on screen") { (list.models?.size ?: 0) >= 2 && list.findViewHolderForAdapterPosition(0) != null }
        val rows = onMain { list.models!!.map { it as SectionItem }.take(2) }
        // Most recent first, each at the episode last reported.
        assertEquals(listOf("103", "101"), rows.map { it.contentId })
        // Episode 103002 gives 2 played sections and 101003 gives 3.
        assertEquals(listOf(2, 3), rows.map { it.playedSections })

        shadowOf(app).clearNextStartedActivities()
        // Position 0 is drama 103, the most recent report.
        onMain { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.flContainer)!!.performClick() }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertEquals("103", started.getStringExtra("contentId"))
        // The row with playedSections 2 opens the player at initIndex 1.
        assertEquals(1, started.getIntExtra("initIndex", -1))
    }
}
