package com.elneren.app.utils.pay

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.elneren.app.utils.DLog

/**
 * Process-wide holder of one BillingClient and its listeners.
 */
object GoogleBillingManager {
    private val TAG = "GoogleBillingManager"

    // 断开链接
    const val CODE_DISCONNECTED = -100900

    // SDK未初始化
    const val CODE_NOT_READY = -100901

    // 订阅权益为空
    const val CODE_SUBS_EMPTY_TOKEN = -100902

    var billingClient: BillingClient? = null
        private set
    internal var billingSetup: GoogleBillingSetupListener? = null
    internal var billingListener: GoogleBillingListener? = null

    fun createClient(context: Context) {
        // A ready client is reused; otherwise a new one replaces any earlier instance and connects
        // again.
        if (billingClient?.isReady == true) return
        // Only the application context is kept, since this object lives for the whole process.
        val applicationContext = context.applicationContext ?: throw IllegalArgumentException("Please provide a valid Context.")

        // Billing client bound to the purchases-updated callback
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener { result, list -> handlePurchasesUpdated(result, list) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // The outcome arrives asynchronously through the setup listener or onFail.
        startConn()
    }

    /**
     * Purchase updates are dropped when no billing listener is set.
     */
    private fun handlePurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        billingListener?.onPurchasesUpdated(result, list)
    }

    fun isReady(): Boolean {
        return billingClient?.isReady == true
    }

    fun setBillingListener(billingListener: GoogleBillingListener?) {
        this.billingListener = billingListener
    }

    fun setBillingSetupListener(billingSusListener: GoogleBillingSetupListener?) {
        billingSetup = billingSusListener
    }

    fun startConn() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                DLog.e(TAG, "Connect Fail  : onBillingServiceDisconnected")
                // Reported as CODE_DISCONNECTED; no reconnect is attempted here.
                billingListener?.onFail(CODE_DISCONNECTED, "onBillingServiceDisconnected", 0)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only OK notifies the setup listener; any other code goes to onFail with type 0.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingSetup?.onBillingSetupFinished()
                    DLog.e(TAG, "Billing Connect success~~~")
                } else {
                    billingListener?.onFail(billingResult.responseCode, billingResult.debugMessage, 0)
                }
            }
        })
    }

    /**
     * Looks for orders left unfinished: purchases bought but not yet acknowledged. Without a ready
     * client it connects again when [reconnect] is set (an existing client reconnects, else one is
     * created for [activity]; the setup listener hears when it is ready) and reports (false, none).
     * With one, it reports (true, the pending purchases) for each product type that answers.
     */
    fun getReconnectionOrPendingOrders(activity: Activity, reconnect: Boolean, callback: (Boolean, List<Purchase>) -> Unit) {
        if (!isReady()) {
            if (reconnect) {
                if (billingClient == null) createClient(activity) else startConn()
            }
            callback(false, emptyList())
            return
        }
        GoogleBillHelper().queryOrders { purchases, _ -> callback(true, purchases.filter(::isPending)) }
    }

    /**
     * Hands the pending purchases of [type] (TYPE_SUBS or TYPE_INAPP) to the billing listener, the
     * way a new purchase arrives. Without a ready client, [listener] is set as the setup listener
     * and the client connects again, so it hears when the query can run.
     */
    fun queryPurchase(type: String, listener: GoogleBillingSetupListener?) {
        val client = billingClient
        if (client == null || !isReady()) {
            setBillingSetupListener(listener)
            startConn()
            return
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            val pending = purchases.filter(::isPending)
            if (result.responseCode == BillingClient.BillingResponseCode.OK && pending.isNotEmpty()) {
                billingListener?.onPurchasesUpdated(result, pending)
            }
        }
    }

    private fun isPending(purchase: Purchase) =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged

    /**
     * The setup listener is cleared but billingListener and billingClient stay set.
     */
    fun endConn() {
        billingSetup = null
        billingClient?.endConnection()
    }
}
