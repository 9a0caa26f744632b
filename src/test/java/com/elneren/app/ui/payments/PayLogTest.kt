/*
 * Checks the pay and unlock record screens against what the test backend holds. setUp logs in and
 * creates an order through the API, then marks that order paid in the backend's order list. It
 * also unlocks episode 105003 through the play endpoint and keeps the drama's name, which the
 * records must show. Tests open PayLogActivity through ReelsCore.pathTo routes and check which tab
 * it lands on. They also start the standalone order and transaction lists, each time waiting until
 * the expected texts appear.
 */
package com.elneren.app.ui.payments

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.consts.RouterPath
import com.elneren.app.data.request.CreateOrderReq
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.orders
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.texts
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.ui.payments.order.OrderListActivity
import com.elneren.app.ui.payments.transaction.TransactionActivity
import com.elneren.app.utils.core.ReelsCore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The pay and unlock records. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PayLogTest {
    /**
     * The drama name comes back from playVideo in setUp and is the text the unlock record must
     * contain.
     */
    private lateinit var drama: String

    @Before
    fun setUp() {
        login()
        // An order, marked paid in the stand-in's state (no billing here pays one), and an episode unlocked through
        // the player's endpoint.
        runBlocking {
            // The order id is taken from the response data, so the matching order can be found in
            // the backend's list on the next line.
            val id = RetrofitInstance.api.createOrder(CreateOrderReq("c3", 16, null, null, null, "USD", 9_990_000, "$9.99"))!!.data
            // single throws if the backend holds no order with that id, or more than one.
            orders().single { it.id == id }.paid = true
            drama = RetrofitInstance.api.playVideo(mapOf("contentId" to "105", "sectionId" to "105003"))!!.data!!.content!!.contentName!!
        }
        // Fails setup early when the play call did not record the unlock, so the record tests
        // never run without a record to find.
        check(user().transactions.any { it["sectionId"].asString == "105003" }) { "the episode was not unlocked" }
    }

    @After
    fun tearDown() = closeActivities()

    private fun <T : Activity> shown(activity: T, vararg wanted: String): T {
        // Passes once every wanted string is a substring of some text in the window; it returns
        // the activity so calls can be chained.
        waitUntil("records ${wanted.toList()}") { texts(activity.window.decorView).let { t -> wanted.all { w -> t.any { it.contains(w) } } } }
        return activity
    }

    /** Opens [route] from a page, the way the Me page and the web pages do. */
    private fun open(route: String): PayLogActivity {
        // A started OrderListActivity serves only as the Context that pathTo starts the route
        // from.
        val host = start(OrderListActivity::class.java)
        // Clearing the queue makes the next started activity the one that pathTo launches, not the
        // host.
        shadowOf(app).clearNextStartedActivities()
        onMain { ReelsCore.pathTo(host, route) }
        return start(shadowOf(app).nextStartedActivity)
    }

    /**
     * currentItem is the tab index, 0 for the pay records and 1 for the unlock records in the
     * assertions below.
     */
    private fun tab(activity: PayLogActivity) = onMain { activity.findViewById<ViewPager>(R.id.view_pager)!!.currentItem }

    @Test
    fun payAndUnlockRecordsListWhatTheServerHolds() {
        // Both routes show the order's "+1000" and the drama name, so both record lists are loaded
        // whichever tab the route selects. Only the selected tab tells the routes apart.
        assertEquals(0, tab(shown(open(RouterPath.PAY_LOG), "+1000", drama)))
        assertEquals(1, tab(shown(open(RouterPath.UNLOCK_LOG), "+1000", drama)))
    }

    @Test
    fun standaloneListsShowTheSameRecords() {
        // The standalone screens show the same records without the tabbed PayLogActivity.
        shown(start(OrderListActivity::class.java), "+1000")
        shown(start(TransactionActivity::class.java), drama)
    }
}
