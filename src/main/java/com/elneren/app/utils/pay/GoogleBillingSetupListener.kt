/*
 * Notified once the billing connection finishes with OK; the default isReady and the product-type
 * constants forward to GoogleBillingManager and BillingClient.ProductType.
 */
package com.elneren.app.utils.pay

import com.android.billingclient.api.BillingClient

interface GoogleBillingSetupListener {
    fun onBillingSetupFinished()

    /** Whether the billing client is connected. */
    fun isReady(): Boolean = GoogleBillingManager.isReady()

    companion object {
        const val TYPE_SUBS = BillingClient.ProductType.SUBS
        const val TYPE_INAPP = BillingClient.ProductType.INAPP
    }
}
