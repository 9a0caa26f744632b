package com.elneren.app.ui.payments

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.elneren.app.R
import com.elneren.app.data.response.GoogleProductResp
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.ui.payments.PaymentsTestSupport.idleFor
import com.elneren.app.ui.payments.PaymentsTestSupport.login
import com.elneren.app.ui.payments.PaymentsTestSupport.orders
import com.elneren.app.ui.payments.PaymentsTestSupport.server
import com.elneren.app.ui.payments.PaymentsTestSupport.texts
import com.elneren.app.ui.payments.PaymentsTestSupport.user
import com.elneren.app.ui.payments.PaymentsTestSupport.waitUntil
import com.elneren.app.ui.payments.product.ProductActivity
import com.elneren.app.ui.payments.product.ProductFragment
import com.elneren.app.ui.payments.product.v2.ProductV2Fragment
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.pay.GoogleBillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elneren.app.StartTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J7: top-up. No Play billing service exists here, so every purchase stays unpaid. */
@RunWith(StartTest.Host::class)
class TopUpTest {

    @Before
    fun setUp() {
        GoogleBillingManager.setBillingListener(null)
        login()
    }

    private fun startTopUp() = Robolectric.buildActivity(ProductActivity::class.java).setup().get()

    private fun panel(activity: ProductActivity) = activity.supportFragmentManager.findFragmentByTag(activity.fragmentTag)

    /** Panel A with its products shown. */
    private fun shownPanelA(): Pair<ProductActivity, RecyclerView> {
        val activity = startTopUp()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("products listed") { texts(list).contains("500") }
        return activity to list
    }

    /** The details Play answers for a one-time product; there is no Play here, so the test hands them over. */
    private fun details(productId: String?): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$productId","type":"inapp","title":"Coins","name":"Coins","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"US$4.99"}}"""
        )

    /** Chooses [product] on panel A the way the screen does once Play has answered its details. */
    private fun buyWithDetails(fragment: ProductFragment, product: ProductResponse.Product) {
        fragment.mCurrentProduct = product
        GoogleBillingManager.billingListener!!.onProductDetailsSus(listOf(details(product.extendProductId)))
    }

    @Test
    fun topUpListsServedProductsAndAChosenPackEndsUnpaid() {
        val (activity, list) = shownPanelA()
        val shown = texts(list)
        assertTrue(shown.containsAll(listOf("100", "500", "1000", "+50", "$4.99", "Weekly VIP")))
        // Opening the screen tried to connect to Play, which is unavailable here, and said so.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("[3]"))

        val fragment = panel(activity) as ProductFragment
        val pack = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("500") }
        val coins = user().coin + user().coinBonus
        val before = orders().size
        pack.performClick()
        idleFor(500)
        assertEquals("Play is not ready, so no order is made", before, orders().size)

        buyWithDetails(fragment, fragment.viewModel.productsLiveData.value!!.coinList!!.single { it.id == "c2" })
        waitUntil("the order's failure reaches the server") { orders().any { it.failureCode != null && it.id == fragment.mCurrentOrderNumber } }
        val order = orders().single { it.id == fragment.mCurrentOrderNumber }
        assertEquals("c2", order.productId)
        assertEquals("USD", order.currency)
        assertEquals(4_990_000L, order.localPrice)
        assertEquals("US$4.99", order.formattedPrice)
        assertEquals("-1", order.failureCode)
        assertEquals(coins, user().coin + user().coinBonus)
        assertTrue(server.received("/api/Order/Verify").isEmpty())
        assertEquals("${order.failureMessage} [-1]", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failureCodesAreReportedAndHandledByKind() {
        val (activity, _) = shownPanelA()
        val fragment = panel(activity) as ProductFragment
        buyWithDetails(fragment, fragment.viewModel.productsLiveData.value!!.coinList!!.single { it.id == "c1" })
        waitUntil("order failed") { orders().any { it.id == fragment.mCurrentOrderNumber && it.failureCode != null } }
        val listener = GoogleBillingManager.billingListener!!
        fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("code $code").build()
        fun failure() = orders().single { it.id == fragment.mCurrentOrderNumber }.failureCode

        // Already owned (5): reported, no message, the screen restores instead.
        val toasts = ShadowToast.shownToastCount()
        listener.onPurchasesUpdated(result(5), null)
        waitUntil("code 5 stored") { failure() == "5" }
        assertEquals(toasts, ShadowToast.shownToastCount())
        // User canceled (1): reported and shown.
        listener.onPurchasesUpdated(result(1), null)
        waitUntil("code 1 stored") { failure() == "1" }
        assertEquals("code 1 [1]", ShadowToast.getTextOfLatestToast())
        // A dropped connection (12) is retried after a second instead of shown; the retry finds Play unavailable (3).
        val shownBefore = ShadowToast.shownToastCount()
        listener.onFail(12, "network", 1)
        assertEquals(shownBefore, ShadowToast.shownToastCount())
        idleFor(1100)
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("[3]"))
    }

    @Test
    fun panelIsChosenByTheUsersRechargePanel() {
        assertTrue(panel(startTopUp()) is ProductFragment)
        login(panel = "B")
        val activity = startTopUp()
        assertTrue(panel(activity) is ProductV2Fragment)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("panel B lists the products") { texts(list).containsAll(listOf("500", "Weekly VIP")) }
    }

    @Test
    fun panelBBuysThroughPayNoUiActivityWhichReturnsUnverified() {
        login(panel = "B")
        val activity = startTopUp()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil("panel B lists the products") { texts(list).contains("500") }
        val inner = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("500") }.findViewById<RecyclerView>(R.id.recycler_view)!!
        (0 until inner.childCount).map { inner.getChildAt(it) }.first { texts(it).contains("500") }.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PayNoUiActivity::class.java.name, started.intent.component?.className)
        assertEquals("c2", started.intent.getStringExtra(PayNoUiActivity.PRODUCT_ID))
        val before = orders().size
        val pay = Robolectric.buildActivity(PayNoUiActivity::class.java, started.intent).setup().get()
        assertTrue(pay.isFinishing)
        val result = shadowOf(pay).resultIntent
        assertFalse(result.getBooleanExtra(PayNoUiActivity.RESULT_VERIFY, true))
        assertEquals("Play is unavailable, so no order is made", before, orders().size)
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).resultCode, result)
        idleFor(100)
        // verify=false shows the service guide on the panel.
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.iv_need_help)!!.visibility)
    }

    @Test
    fun payNoUiWithoutAProductReturnsUnverified() {
        val pay = Robolectric.buildActivity(PayNoUiActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PayNoUiActivity::class.java)).setup().get()
        assertTrue(pay.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertFalse(shadowOf(pay).resultIntent.getBooleanExtra(PayNoUiActivity.RESULT_VERIFY, true))
        assertEquals("ProductId is null", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun restoreFindsNoPurchases() {
        val (activity, _) = shownPanelA()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.restore))
        // The panel is restoring (loading shown), and finds nothing to verify.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idleFor(2500)
        assertTrue(server.received("/api/Order/Verify").isEmpty())
    }

    @Test
    fun pricesFromPlayAreMappedOntoTheServedProducts() {
        AppConfig.productMap["hrhcom_coins_100"] = "€0.99"
        AppConfig.subscriptions.clear()
        AppConfig.subscriptions += GoogleProductResp("d_weekly_vip", "monthly", null, "€19.99", null)
        AppConfig.subscriptions += GoogleProductResp("d_weekly_vip", "weekly", null, "€5.99", "€1.99")
        val model = PaymentViewModel(RuntimeEnvironment.getApplication())
        model.getProductList()
        waitUntil("products") { model.productsLiveData.value != null }
        val products = model.productsLiveData.value!!
        assertEquals("€0.99", products.coinList!!.single { it.id == "c1" }.formattedPrice)
        assertEquals(null, products.coinList!!.single { it.id == "c2" }.formattedPrice)
        // The served offerId "" matches Play's offer-less plan; the base plan picks "weekly".
        val weekly = products.subscribeList!!.single()
        assertEquals("€5.99", weekly.formattedPrice)
        assertEquals("€1.99", weekly.offerPrice)
        AppConfig.productMap.clear()
        AppConfig.subscriptions.clear()
    }
}
