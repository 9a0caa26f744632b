// Stand-in for the AppsFlyer purchase connector's validation results (com.appsflyer.internal.models),
// which no registry serves.
package com.appsflyer.internal.models

data class SubscriptionValidationResult(val success: Boolean, val subscriptionPurchase: Any?, val failureData: Any?)

data class InAppPurchaseValidationResult(val success: Boolean, val productPurchase: Any?, val failureData: Any?)
