/*
 * Checks that statistics reach the TestBackend server. It covers page events stored in the reelsDb
 * statistic table and sent in batches by MainViewModel.sendTraceData, and the batch size and
 * retention of rows when an upload is cut off. It also covers exposure reports for views tagged
 * with trace_mark, the heartbeat duration, and AF conversion data and app events. Each test logs
 * in under a fixed ANDROID_ID and empties the table first. Server requests are then filtered by
 * that user's id, and uploads are awaited with waitUntil or by idling the main looper.
 */
package com.elneren.app.utils.trace

import android.app.Activity
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.exposure.TrackerHolder
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.TestBackend
import com.elneren.app.data.room.reelsDb
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.main.MainViewModel
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.idleFor
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.start
import com.elneren.app.ui.settings.SettingsActivity
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.HeartbeatManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Trace events, exposure and heartbeat reaching the backend stand-in (reels.report). */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class StatisticTest {

    private val server get() = TestBackend.server
    private val dao get() = reelsDb.getStatisticDao()!!
    /**
     * single() throws unless exactly one server user has this device id.
     */
    private val userId get() = server.users().single { it.deviceId == "statistic-device" }.id

    @Before
    fun setUp() {
        server
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "statistic-device")
        runBlocking { AccountManager.saveToken(RetrofitInstance.api.deviceLogin(emptyMap())?.data) }
        dao.deleteAll()
    }

    @After
    fun tearDown() = closeActivities()

    /**
     * Reads every stored row, with Int.MAX_VALUE as the limit, and keeps the events whose evt_typ
     * matches.
     */
    private fun events(type: String) = dao.getReportItems(Int.MAX_VALUE).map { it.itemData }.filter { it["evt_typ"].asString == type }

    /**
     * Turns each /report/v2 request from this user into the list of events in its "et" array, one
     * list per request.
     */
    private fun batches() = server.received("/report/v2").filter { it["userId"]?.asString == userId }
        .map { it.getAsJsonObject("body").getAsJsonArray("et").map { e -> e.asJsonObject } }

    @Test
    fun aScreensEventsReachTheServerInABatchAndLeaveTheTable() {
        start(SettingsActivity::class.java)
        // Closing the settings screen records its exitPage event; appView is expected among the
        // same rows.
        closeActivities()
        waitUntil("the page's events") { events("exitPage").isNotEmpty() }
        // Counting first means that only batches sent after this point are examined.
        val before = batches().size
        // what MainActivity's send_trace tick runs
        onMain { MainViewModel(app).sendTraceData() }
        waitUntil("a batch") { batches().size > before }
        val sent = batches().drop(before).flatten()
        assertTrue(sent.map { it["evt_typ"].asString }.containsAll(listOf("appView", "exitPage")))
        // Rows leave the table only after a successful upload; sent events are compared to the
        // stored ones as JSON.
        waitUntil("the sent events gone") { sent.none { it in dao.getReportItems(Int.MAX_VALUE).map { r -> r.itemData } } }
    }

    @Test
    fun aBatchIsFiftyEventsThatStayUntilTheServerHasThem() {
        val viewModel = onMain { MainViewModel(app) }
        repeat(60) { StatisticManager.traceBufferMonitor(it.toLong(), "batch") }
        // The first upload is cut off before the server has it
        val cutOff = ServerSocket(0)
        thread { cutOff.use { it.accept().close() } }
        // The reels.report property points report uploads at the cut-off socket until it is
        // cleared.
        System.setProperty("reels.report", "http://127.0.0.1:${cutOff.localPort}/")
        onMain { viewModel.sendTraceData() }
        waitUntil("the cut-off upload") { cutOff.isClosed }
        System.clearProperty("reels.report")
        val before = batches().size
        waitUntil("a batch") {
            // The send is retried while no new batch has arrived, since a single attempt may not
            // produce one.
            if (batches().size == before) viewModel.sendTraceData()
            batches().size > before
        }
        // With 60 rows stored, including those from the failed upload, a batch carries 50 and the
        // remaining 10 stay in the table.
        assertEquals(50, batches()[before].size)
        waitUntil("the sent rows gone") { events("bufferMonitor").size == 10 }
    }

    /** A page of the app with three cards: all, 95 % and 60 % of it on screen. */
    class CardsActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            listOf("whole" to 100, "most" to 95, "part" to 60).forEach { (id, shown) ->
                val card = View(this).apply { setTag(R.id.trace_mark, TraceContentBean(contentId = id)) }
                // Each card is 100 px tall inside a frame 100, 95 or 60 px tall, so 100 %, 95 %
                // and 60 % of it can be seen.
                page.addView(FrameLayout(this).apply { addView(card, FrameLayout.LayoutParams(100, 100)) }, LinearLayout.LayoutParams(100, shown))
            }
            setContentView(page)
        }
    }

    @Test
    fun aCardSeenOnScreenIsReportedOnceFromNinetyPercentShown() {
        val cards = onMain { Robolectric.buildActivity(CardsActivity::class.java).setup() }
        // Idling before and after refresh lets layout finish and the exposure reports get stored.
        idleFor(1_000)
        onMain { TrackerHolder.instance.refresh() }
        idleFor(1_000)
        // Only cards at or above 90 % shown are reported, in page order, each once.
        assertEquals(listOf("whole", "most"), events("snapShow").map { it.getAsJsonObject("kv")["snap_id"].asString })
        onMain { cards.pause().stop().destroy() }
    }

    @Test
    fun theForegroundTimeReachesTheServerAsAHeartbeat() {
        // Moving heartbeatTime back 30 s lets the first beat report at least 30 seconds of
        // foreground time.
        val viewModel = onMain { MainViewModel(app).also { HeartbeatManager.init(it); it.heartbeatTime -= 30_000 } }
        idleFor(30_000)
        waitUntil("the heartbeat") {
            server.received("/api/app/HeartBeat").any { it["userId"]?.asString == userId && it.getAsJsonObject("params")["duration"].asInt >= 30 }
        }
        // Releasing stops further heartbeats after the test.
        onMain { HeartbeatManager.release() }
    }

    @Test
    fun afDataAndAppEventsReachTheReportServer() {
        onMain {
            val viewModel = MainViewModel(app)
            // A null value such as campaign goes in the same map as the set ones.
            viewModel.sendAfConversionData(mapOf("af_status" to "Organic", "campaign" to null))
            // The test expects this call to reach /app/event with event_type "active".
            viewModel.sentEvent("banner", true)
        }
        waitUntil("af data and the event") {
            server.received("/report/af").any { it["userId"]?.asString == userId && it.getAsJsonObject("params")["af_status"]?.asString == "Organic" } &&
                server.received("/app/event").any { it["userId"]?.asString == userId && it.getAsJsonObject("params")["event_type"]?.asString == "active" }
        }
    }
}
