package com.elneren.app.utils.pay

/**
 * Called only when the billing connection finishes with response code OK.
 */
interface GoogleBillingSetupListener {
    fun onBillingSetupFinished()
}
