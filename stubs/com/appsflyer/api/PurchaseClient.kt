// Stand-in for the AppsFlyer purchase connector (com.appsflyer.api.PurchaseClient), a purchase
// validation service that no registry serves: it takes the settings and listeners, observes no
// transactions and reports no purchase as validated.
package com.appsflyer.api

import android.content.Context
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

class PurchaseClient private constructor() {

    fun startObservingTransactions() {}

    fun interface PurchaseEventDataSource {
        fun onNewPurchases(purchaseEvents: List<Any>): Map<String, Any?>
    }

    interface SubscriptionPurchaseValidationResultListener {
        fun onResponse(result: Map<String, SubscriptionValidationResult>?)
        fun onFailure(result: String, error: Throwable?)
    }

    interface InAppPurchaseValidationResultListener {
        fun onResponse(result: Map<String, InAppPurchaseValidationResult>?)
        fun onFailure(result: String, error: Throwable?)
    }

    class Builder(context: Context, store: Store) {
        /**
         * Each Builder setter here drops its argument and returns the same builder, and build()
         * ignores the context and store, whereas the AppsFlyer builder keeps these settings and
         * listeners for the client it builds.
         */
        fun logSubscriptions(enabled: Boolean) = this
        fun autoLogInApps(enabled: Boolean) = this
        fun setSandbox(enabled: Boolean) = this
        fun setSubscriptionPurchaseEventDataSource(source: PurchaseEventDataSource) = this
        fun setInAppPurchaseEventDataSource(source: PurchaseEventDataSource) = this
        fun setSubscriptionValidationResultListener(listener: SubscriptionPurchaseValidationResultListener) = this
        fun setInAppValidationResultListener(listener: InAppPurchaseValidationResultListener) = this
        fun build() = PurchaseClient()
    }
}
