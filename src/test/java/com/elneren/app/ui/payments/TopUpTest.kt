/*
 * Checks the top-up flow. ProductActivity loads the served products and picks panel A
 * (ProductFragment) or panel B (ProductV2Fragment) from the user's recharge panel, and purchases
 * go through GoogleBillingManager. Play is absent, so tests build ProductDetails by reflection and
 * hand them to the billing listener. They then check the order the backend records, its failure
 * code, the toast, the coin balance, and that no Verify request is sent. Other tests cover
 * PayNoUiActivity's result, restore, MainActivity's billing setup on a new client, and how Play
 * prices in AppConfig are mapped onto the served products.
 */
package com.elneren.app.ui.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.elneren.app.R
import com.elneren.app.StartTest
import com.elneren.app.data.response.GoogleProductResp
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.TestSupport.app
import com.elneren.app.TestSupport.closeActivities
import com.elneren.app.TestSupport.idleFor
import com.elneren.app.TestSupport.login
import com.elneren.app.TestSupport.onMain
import com.elneren.app.TestSupport.orders
import com.elneren.app.TestSupport.server
import com.elneren.app.TestSupport.start
import com.elneren.app.TestSupport.texts
import com.elneren.app.TestSupport.user
import com.elneren.app.TestSupport.waitUntil
import com.elneren.app.ui.main.BillingSetupCallback
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.payments.product.ProductActivity
import com.elneren.app.ui.payments.product.ProductFragment
import com.elneren.app.ui.payments.product.v2.ProductV2Fragment
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.pay.GoogleBillingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Top-up. No Play billing service exists here, so every purchase stays unpaid. */
@RunWith(StartTest.Host::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "w360dp-h1600dp")
class TopUpTest {

    @Before
    fun setUp() = login()

    @After
    fun tearDown() = closeActivities()

    /**
     * The panel is the fragment added under the tag that the activity itself exposes, so this
     * works for either panel type.
     */
    private fun panel(activity: ProductActivity) = onMain { activity.supportFragmentManager.findFragmentByTag(activity.fragmentTag) }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * childCount covers only the rows that are laid out, so rows can only be searched if they fit
     * on the tall screen set in the class's Config.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Joins all texts in the latest toast's view into one string; it is null when no toast has
     * been shown.
     */
    private fun toast() = onMain { ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString("") } }

    /** The top-up screen with its products shown. */
    private fun shownTopUp(vararg wanted: String): ProductActivity {
        val activity = start(ProductActivity::class.java)
        // containsAll needs exact text matches here, unlike PayLogTest's substring check, so "500"
        // must be a whole label.
        waitUntil("products ${wanted.toList()}") { texts(list(activity)).containsAll(wanted.toList()) }
        return activity
    }

    /** The details Play answers for a one-time product; there is no Play here, so the test hands them over. */
    private fun details(productId: String?): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$productId","type":"inapp","title":"Coins","name":"Coins","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"US$4.99"}}"""
        )

    /** Buys the served coin pack [id] on panel A the way the screen does once Play has answered its details. */
    private fun buyWithDetails(fragment: ProductFragment, id: String) = onMain {
        // Picks the served coin pack on the fragment, then answers with details for its
        // extendProductId, the same order of steps in which the screen meets them.
        fragment.mCurrentProduct = fragment.viewModel.productsLiveData.value!!.coinList!!.single { it.id == id }
        GoogleBillingManager.billingListener!!.onProductDetailsSus(listOf(details(fragment.mCurrentProduct!!.extendProductId)))
    }

    /**
     * Null until the fragment's current order number matches an order the backend holds.
     */
    private fun orderOf(fragment: ProductFragment) = orders().singleOrNull { it.id == fragment.mCurrentOrderNumber }

    @Test
    fun topUpListsServedProductsAndAChosenPackEndsUnpaid() {
        // Waits for coin packs, the bonus text, the subscription price and the VIP name all to be
        // listed.
        val activity = shownTopUp("100", "500", "1000", "+50", "$4.99", "Weekly VIP")
        // Opening the screen tried to connect to Play, which is unavailable here, and said so.
        assertTrue(toast()!!.endsWith("[3]"))

        val fragment = panel(activity) as ProductFragment
        // Coin plus bonus is kept so the end of the test can show that an unpaid purchase leaves
        // the balance unchanged.
        val coins = user().coin + user().coinBonus
        val before = orders().size
        onMain { rows(list(activity)).first { texts(it).contains("500") }.performClick() }
        // Half a second gives the click time to start an order if it would, so the unchanged count
        // below means something.
        idleFor(500)
        assertEquals("Play is not ready, so no order is made", before, orders().size)

        // Once details arrive, an order is created and then fails, because no Play purchase can
        // run here.
        buyWithDetails(fragment, "c2")
        waitUntil("the order's failure reaches the server") { orderOf(fragment)?.failureCode != null }
        val order = orderOf(fragment)!!
        assertEquals("c2", order.productId)
        assertEquals("USD", order.currency)
        assertEquals(4_990_000L, order.localPrice)
        assertEquals("US$4.99", order.formattedPrice)
        // "-1" is the code the failure reaches the server with, and it also ends the toast below.
        assertEquals("-1", order.failureCode)
        assertEquals(coins, user().coin + user().coinBonus)
        assertTrue(server.received("/api/Order/Verify").isEmpty())
        // The toast format is the failure message followed by the code in brackets, for example
        // "msg [-1]".
        assertEquals("${order.failureMessage} [-1]", toast())
    }

    @Test
    fun failureCodesAreReportedAndHandledByKind() {
        val fragment = panel(shownTopUp("100")) as ProductFragment
        buyWithDetails(fragment, "c1")
        waitUntil("order failed") { orderOf(fragment)?.failureCode != null }
        val listener = GoogleBillingManager.billingListener!!
        // The debug message becomes the toast text, so code 1 gives "code 1 [1]".
        fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("code $code").build()
        // The toast count is read on the main thread and compared before and after each code, to
        // tell whether a toast was added.
        fun toasts() = onMain { ShadowToast.shownToastCount() }

        // Already owned (5): reported, and the screen restores instead of showing it.
        val shown = toasts()
        // Purchases are null, as when Play answers with only a failure code.
        onMain { listener.onPurchasesUpdated(result(5), null) }
        waitUntil("code 5 stored") { orderOf(fragment)!!.failureCode == "5" }
        // An unchanged count shows that code 5 was stored on the order without showing a toast.
        assertEquals(shown, toasts())
        // User canceled (1): reported and shown.
        onMain { listener.onPurchasesUpdated(result(1), null) }
        waitUntil("code 1 stored") { orderOf(fragment)!!.failureCode == "1" }
        assertEquals("code 1 [1]", toast())
        // A network error (12) is retried after a second instead of shown; the retry finds Play unavailable (3).
        val beforeRetry = toasts()
        // Right after onFail with code 12 no toast is added; the later toast comes from the retry.
        onMain { listener.onFail(12, "network", 1) }
        assertEquals(beforeRetry, toasts())
        // Polling until the count rises gives the delayed retry time to run and report.
        waitUntil("the retry's answer") { toasts() > beforeRetry }
        assertTrue(toast()!!.endsWith("[3]"))
    }

    @Test
    fun mainsProductQueryWaitsForBillingSetupOnANewClient() {
        // The client from before is kept so the new one can be told apart by identity.
        val before = GoogleBillingManager.billingClient
        val main = start(MainActivity::class.java)
        waitUntil("the setup listener set and a client created") {
            // billingSetupListener holds a reference that is read through get. The manager must
            // hold that same BillingSetupCallback and also a client that is not the one from
            // before.
            val listener = main.billingSetupListener?.get()
            listener is BillingSetupCallback && GoogleBillingManager.billingSetup === listener &&
                GoogleBillingManager.billingClient.let { it != null && it !== before }
        }
    }

    @Test
    fun panelIsChosenByTheUsersRechargePanel() {
        // The default login uses panel A; logging in again with panel "B" switches the fragment on
        // the next start.
        assertTrue(panel(start(ProductActivity::class.java)) is ProductFragment)
        login(panel = "B")
        assertTrue(panel(shownTopUp("500", "Weekly VIP")) is ProductV2Fragment)
    }

    @Test
    fun panelBBuysThroughPayNoUiActivityWhichReturnsUnverified() {
        login(panel = "B")
        val activity = shownTopUp("500")
        val before = orders().size
        onMain {
            // Panel B nests a list of packs inside a row, so the "500" row is searched once in the
            // outer list and once in its inner recycler_view.
            val packs = rows(list(activity)).first { texts(it).contains("500") }.findViewById<RecyclerView>(R.id.recycler_view)!!
            rows(packs).first { texts(it).contains("500") }.performClick()
        }
        // A pack click opens PayNoUiActivity for a result instead of buying on the panel itself.
        val started = onMain { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(PayNoUiActivity::class.java.name, started.intent.component?.className)
        assertEquals("c2", started.intent.getStringExtra(PayNoUiActivity.PRODUCT_ID))
        // Started with the recorded intent, the activity finishes at once, because Play never
        // answers.
        val pay = start<PayNoUiActivity>(started.intent)
        val result = onMain {
            assertTrue(pay.isFinishing)
            shadowOf(pay).resultIntent
        }
        // The default passed to getBooleanExtra is true, so a false here means the activity set
        // RESULT_VERIFY to false explicitly.
        assertFalse(result.getBooleanExtra(PayNoUiActivity.RESULT_VERIFY, true))
        assertEquals("Play is unavailable, so no order is made", before, orders().size)
        // verify=false shows the service guide on the panel.
        onMain { shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result) }
        waitUntil("the service guide") { activity.findViewById<View>(R.id.iv_need_help)!!.visibility == View.VISIBLE }
    }

    @Test
    fun payNoUiWithoutAProductReturnsUnverified() {
        // With no PRODUCT_ID extra, the activity still finishes with RESULT_OK and an unverified
        // result, and shows the toast checked below.
        val pay = start<PayNoUiActivity>(Intent(app, PayNoUiActivity::class.java))
        onMain {
            assertTrue(pay.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
            assertFalse(shadowOf(pay).resultIntent.getBooleanExtra(PayNoUiActivity.RESULT_VERIFY, true))
        }
        assertEquals("ProductId is null", toast())
    }

    @Test
    fun restoreFindsNoPurchases() {
        val activity = shownTopUp("500")
        // Waits for the products' loading dialog to close, so that the next showing dialog can
        // only be the restore's.
        waitUntil("loading done") { ShadowDialog.getLatestDialog()?.isShowing != true }
        onMain { activity.onOptionsItemSelected(RoboMenuItem(R.id.restore)) }
        // The panel is restoring (loading shown), and finds nothing to verify.
        waitUntil("restoring") { ShadowDialog.getLatestDialog().isShowing }
        // 2.5 s gives the restore time to finish; having found no purchases, it sends no Verify
        // request.
        idleFor(2500)
        assertTrue(server.received("/api/Order/Verify").isEmpty())
    }

    @Test
    fun pricesFromPlayAreMappedOntoTheServedProducts() {
        // AppConfig is global, so the finally block empties the maps again for the tests that
        // follow.
        AppConfig.productMap["hrhcom_coins_100"] = "€0.99"
        AppConfig.subscriptions.clear()
        AppConfig.subscriptions += GoogleProductResp("d_weekly_vip", "monthly", null, "€19.99", null)
        // Both subscriptions share one product id with different base plans, so the mapping has to
        // choose by plan and offer.
        AppConfig.subscriptions += GoogleProductResp("d_weekly_vip", "weekly", null, "€5.99", "€1.99")
        try {
            // The view model is built and started on the main thread, and its products are read
            // there too.
            val model = onMain { PaymentViewModel(app).also { it.getProductList() } }
            waitUntil("products") { model.productsLiveData.value != null }
            val products: ProductResponse = onMain { model.productsLiveData.value!! }
            assertEquals("€0.99", products.coinList!!.single { it.id == "c1" }.formattedPrice)
            // c2 has no Play price in productMap, so its formattedPrice stays null.
            assertEquals(null, products.coinList!!.single { it.id == "c2" }.formattedPrice)
            // The served offerId "" matches Play's offer-less plan; the base plan picks "weekly".
            val weekly = products.subscribeList!!.single()
            assertEquals("€5.99", weekly.formattedPrice)
            assertEquals("€1.99", weekly.offerPrice)
        } finally {
            AppConfig.productMap.clear()
            AppConfig.subscriptions.clear()
        }
    }
}
