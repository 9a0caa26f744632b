package com.elneren.app.data

import com.android.billingclient.api.Purchase

/**
 * Pairs a Google Play Billing Purchase with an integer product type.
 */
data class PurchaseProduct(val productType: Int, val purchase: Purchase) {
}
