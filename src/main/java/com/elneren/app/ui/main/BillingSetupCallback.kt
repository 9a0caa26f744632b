package com.elneren.app.ui.main

import com.elneren.app.utils.pay.GoogleBillingSetupListener

/**
 * Google 支付初始化就绪回调实现类。
 * 持有 Activity 引用, 在 onBillingSetupFinished 中转发回 activity.queryProductDetailsAsync()。
 */
class BillingSetupCallback(
    private val activity: MainActivity,
) : GoogleBillingSetupListener {
    override fun onBillingSetupFinished() {
        // Product details are queried only after the billing client reports setup finished.
        activity.queryProductDetailsAsync()
    }
}
