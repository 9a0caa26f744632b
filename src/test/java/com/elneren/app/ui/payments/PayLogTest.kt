package com.elneren.app.ui.payments

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.viewpager.widget.ViewPager
import com.elneren.app.R
import com.elneren.app.consts.RouterPath
import com.elneren.app.data.request.CreateOrderReq
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.ui.payments.PaymentsTestSupport.login
import com.elneren.app.ui.payments.PaymentsTestSupport.texts
import com.elneren.app.ui.payments.PaymentsTestSupport.user
import com.elneren.app.ui.payments.PaymentsTestSupport.waitUntil
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.ui.payments.order.OrderListActivity
import com.elneren.app.ui.payments.transaction.TransactionActivity
import com.elneren.app.utils.core.ReelsCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elneren.app.StartTest
import org.robolectric.Shadows.shadowOf

/** J13: the pay and unlock records. */
@RunWith(StartTest.Host::class)
class PayLogTest {
    private lateinit var drama: String

    @Before
    fun setUp() {
        login()
        // An order (it stays unpaid: no billing here) and an episode unlocked through the player's endpoint.
        runBlocking {
            RetrofitInstance.api.createOrder(CreateOrderReq("c3", 16, null, null, null, "USD", 9_990_000, "$9.99"))
            val play = RetrofitInstance.api.playVideo(mapOf("contentId" to "105", "sectionId" to "105003"))?.data
            drama = play!!.content!!.contentName!!
        }
        check(user().transactions.any { it["sectionId"].asString == "105003" }) { "the episode was not unlocked" }
    }

    private fun <T : Activity> shown(activity: T, vararg wanted: String): T {
        waitUntil("records ${wanted.toList()}") { texts(activity.window.decorView).let { t -> wanted.all { w -> t.any { it.contains(w) } } } }
        return activity
    }

    /** Opens [route] from a page, the way the Me page and the web pages do. */
    private fun open(route: String): PayLogActivity {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ReelsCore.pathTo(host, route)
        return Robolectric.buildActivity(PayLogActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun payAndUnlockRecordsListWhatTheServerHolds() {
        val pay = shown(open(RouterPath.PAY_LOG), "+1000", drama)
        assertEquals(0, pay.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
        val unlock = shown(open(RouterPath.UNLOCK_LOG), "+1000", drama)
        assertEquals(1, unlock.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun standaloneListsShowTheSameRecords() {
        shown(Robolectric.buildActivity(OrderListActivity::class.java).setup().get(), "+1000")
        shown(Robolectric.buildActivity(TransactionActivity::class.java).setup().get(), drama)
    }
}
