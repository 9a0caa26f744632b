/*
 * Callbacks fired by GoogleBillingManager: purchase updates from the billing client or
 * pending-order queries, and failures carrying a response code, message and type (0 on connection
 * errors).
 */
package com.elneren.app.utils.pay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface GoogleBillingListener {
    fun onPurchasesUpdated(result: BillingResult?, purchases: List<Purchase>?)
    fun onProductDetailsSus(list: List<ProductDetails>?)
    fun onConsumeSus(purchaseToken: String?)
    fun onFail(code: Int?, msg: String?, type: Int?)
}
