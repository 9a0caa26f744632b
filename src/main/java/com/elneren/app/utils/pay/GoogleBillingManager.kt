package com.elneren.app.utils.pay

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.e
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

        // Billing client implementation bound to the purchases-updated callback
        billingClient = e(applicationContext) { result, list -> handlePurchasesUpdated(result, list) }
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
     * The setup listener is cleared but billingListener and billingClient stay set.
     */
    fun endConn() {
        billingSetup = null
        billingClient?.endConnection()
    }
}
