/*
 * Wraps Play Billing calls made on the client held by GoogleBillingManager: querying product
 * details, launching a purchase flow with a chosen subscription offer, acknowledging or consuming
 * a purchase, and listing owned purchases. Every method reads GoogleBillingManager.billingClient
 * when it is called, and all but onOpenGooglePlay return early when GoogleBillingManager.isReady()
 * is false. Results arrive on Play Billing callbacks and are forwarded to a GoogleBillingListener
 * or a BillingCallBackListener. onOpenGooglePlay needs a ProductDetails, such as one delivered by
 * onQueryProductDetailsAsync through onProductDetailsSus.
 */
package com.elneren.app.utils.pay

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics

import splitties.init.appCtx

/**
 * Holds no fields, so one instance can be reused; all shared state lives in GoogleBillingManager.
 */
class GoogleBillHelper {

    /**
     * Acknowledges [purchase]; on success [billingListener] receives its purchase token.
     */
    fun onAcknowledgePurchase(billingListener: GoogleBillingListener?, purchase: Purchase) {
        // When the client is not ready, no request is sent and billingListener is never called.
        if (GoogleBillingManager.isReady().not()) return
        // Only an OK result reaches the listener, through onConsumeSus with the token of the
        // purchase passed in, because this callback carries no token; any other code is dropped.
        val acknowledgePurchaseListener = AcknowledgePurchaseResponseListener { result ->
            val responseCode = result.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                billingListener?.onConsumeSus(purchase.purchaseToken)
            }
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val billingClient = GoogleBillingManager.billingClient
        billingClient?.acknowledgePurchase(params, acknowledgePurchaseListener)
    }

    /**
     * Consumes [purchase]; on success [billingListener] receives the consumed purchase token.
     */
    fun onConsumeAsync(billingListener: GoogleBillingListener?, purchase: Purchase) {
        if (GoogleBillingManager.isReady().not()) return
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Unlike acknowledgement, the consume callback supplies the token itself, and that token
        // is what gets forwarded on OK.
        val consumeListener = ConsumeResponseListener { billingResult, token ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                billingListener?.onConsumeSus(token)
            }
        }
        val billingClient = GoogleBillingManager.billingClient
        billingClient?.consumeAsync(consumeParams, consumeListener)
    }

    private fun getOfferToken(
        productDetails: ProductDetails?,
        basePlanId: String? = null,
        offerId: String? = null
    ): String? {
        return getOfferInfo(productDetails, basePlanId, offerId)?.offerToken
    }

    /**
     * Picks the subscription offer: an exact base plan and offer match first, then the base plan alone,
     * then the offer alone when no base plan is given, and finally a base plan without an offer.
     */
    fun getOfferInfo(
        productDetails: ProductDetails?,
        basePlanId: String? = null,
        offerId: String? = null
    ): ProductDetails.SubscriptionOfferDetails? {
        var offerInfo: ProductDetails.SubscriptionOfferDetails? = null
        // A null product, or one without subscription offers such as an in-app product, yields
        // null, so getOfferToken returns null as well.
        val skuDetailsProductDetailsTokenList = productDetails?.subscriptionOfferDetails ?: return offerInfo
        if (skuDetailsProductDetailsTokenList.isEmpty()) return offerInfo
        // A lone offer is returned whatever basePlanId and offerId ask for.
        if (skuDetailsProductDetailsTokenList.size == 1) return skuDetailsProductDetailsTokenList.first()

        // TextUtils.equals treats two nulls as equal. Example with offers A(basePlanId monthly, no
        // offerId) and B(monthly, trial): asking for monthly and trial matches B in the first
        // pass; asking for monthly with no offerId matches A in the first pass; asking for yearly
        // with no offerId fails passes one to three and falls back to A.
        offerInfo = skuDetailsProductDetailsTokenList.firstOrNull { item ->
            TextUtils.equals(item.basePlanId, basePlanId) && TextUtils.equals(item.offerId, offerId)
        } ?: skuDetailsProductDetailsTokenList.firstOrNull { item ->
            basePlanId != null && TextUtils.equals(item.basePlanId, basePlanId)
        } ?: skuDetailsProductDetailsTokenList.firstOrNull { item ->
            basePlanId == null && offerId != null && TextUtils.equals(item.offerId, offerId)
        } ?: skuDetailsProductDetailsTokenList.firstOrNull { item ->
            item.offerId == null
        }
        return offerInfo
    }

    /**
     * Launches the Google Play purchase flow for [details].
     *
     * @param billingListener
     * @param activity
     * @param details
     * @param orderNum passed to Google Play as the obfuscated account id
     * @param basePlanId subscription base plan used to pick the offer
     * @param offerId subscription offer used to pick the offer
     */
    fun onOpenGooglePlay(
        billingListener: GoogleBillingListener?,
        activity: Activity?,
        details: ProductDetails?,
        orderNum: String,
        basePlanId: String? = null,
        offerId: String? = null
    ) {
        // A null product ends the call without notifying billingListener.
        if (details == null) return
        val updateSubsDetails = ArrayList<BillingFlowParams.ProductDetailsParams>()
        val detailsReq = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)

        // A null token, from an unmatched offer or a product without subscription offers, lets the
        // flow launch without setOfferToken.
        val offerToken = getOfferToken(details, basePlanId, offerId)
        if (offerToken != null && details.productType == "subs") {
            // An empty token on a subscription is logged to Firebase Analytics as subs_error, with
            // the text null standing in for absent ids, reported through onFail, and the flow is
            // not launched.
            if (TextUtils.isEmpty(offerToken)) {
                val bundle = Bundle()
                bundle.putString("product_id", details.productId)
                bundle.putString("base_plan_id", basePlanId ?: "null")
                bundle.putString("offer_id", offerId ?: "null")
                FirebaseAnalytics.getInstance(appCtx).logEvent("subs_error", bundle)
                billingListener?.onFail(-100902, "offerToken is empty(subsId=${details.productId} basePlanId=$basePlanId offerId=$offerId)", 1)
                return
            }
            detailsReq.setOfferToken(offerToken)
        }
        detailsReq.build().also {
            updateSubsDetails.add(it)
        }

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(updateSubsDetails)
            .setObfuscatedAccountId(orderNum)
            .build()

        val billingClient = GoogleBillingManager.billingClient
        // A null activity throws at the !! here; a null billingClient leaves responseCode null,
        // which fails the OK check below.
        val responseCode = billingClient?.launchBillingFlow(activity!!, params)?.responseCode

        // The listener is registered with GoogleBillingManager only after a successful launch; a
        // failed launch neither registers nor calls it.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            GoogleBillingManager.setBillingListener(billingListener)
        }
    }

    /**
     * Queries the details of [productIds] of the given [productType] ("inapp" or "subs");
     * the result goes to [billingListener].
     */
    fun onQueryProductDetailsAsync(billingListener: GoogleBillingListener?, productType: String?, vararg productIds: String?) {
        // Both early failures pass 0 as the last onFail argument, while a failure from the query
        // callback passes 1.
        if (productIds.isEmpty()) {
            billingListener?.onFail(-1005, "productIds is empty", 0)
            return
        }
        if (GoogleBillingManager.isReady().not()) {
            billingListener?.onFail(-100901, "billingClient is not ready", 0)
            return
        }

        val getQueryProductArrayList = ArrayList<QueryProductDetailsParams.Product>()
        // Each id becomes one product entry sharing productType; a null id or a null productType
        // throws at the !! before any request is sent.
        for (productId in productIds) {
            val queryProductParamsList = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId!!)
                .setProductType(productType!!)
                .build()
            getQueryProductArrayList.add(queryProductParamsList)
        }
        val queryProductDetailsParam = QueryProductDetailsParams.newBuilder()
            .setProductList(getQueryProductArrayList)
            .build()
        val billingClient = GoogleBillingManager.billingClient
        val productDetailsResponListener = ProductDetailsResponseListener { billingResult, productDetails ->
            val responseCode = billingResult.responseCode
            // OK forwards the returned list to onProductDetailsSus; any other code goes to onFail
            // with the library's debug message.
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    billingListener?.onProductDetailsSus(productDetails)
                }
                else -> {
                    billingListener?.onFail(responseCode, billingResult.debugMessage, 1)
                }
            }
        }
        // query async ProductDetails Result
        billingClient?.queryProductDetailsAsync(queryProductDetailsParam, productDetailsResponListener)
    }

    /**
     * Queries the owned in-app and subscription purchases; [listener] is called once for each product type.
     */
    fun queryOrders(listener: BillingCallBackListener<List<Purchase>>) {
        // When the client is not ready, the listener is never called.
        if (GoogleBillingManager.isReady().not()) return
        var billingClient = GoogleBillingManager.billingClient
        // The in-app and subscription requests are sent back to back without waiting for each
        // other, so the code sets no order between the two callbacks.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchasesResponseListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only OK results are delivered, so a type whose query fails produces no call
                    // at all and the listener may run zero, one or two times.
                    listener.onResponse(purchases, BillingClient.ProductType.INAPP)
                }
            }
        )
        billingClient = GoogleBillingManager.billingClient
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchasesResponseListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener.onResponse(purchases, BillingClient.ProductType.SUBS)
                }
            }
        )
    }

}
