package com.elneren.app.utils.pay

/**
 * A fun interface, so callers can pass a lambda directly.
 */
fun interface BillingCallBackListener<T> {

    /**
     * Receives a query result together with the product type ("inapp" or "subs") it belongs to.
     */
    fun onResponse(content: T, productType: String)

}
