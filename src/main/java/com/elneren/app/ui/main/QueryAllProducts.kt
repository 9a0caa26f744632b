/*
 * Queries product details at once when billing is ready. Otherwise it registers a setup listener
 * that runs the query when setup finishes, then creates the billing client.
 */
package com.elneren.app.ui.main

import com.elneren.app.utils.pay.GoogleBillingManager
import java.lang.ref.WeakReference

/** 调用 查询商品; 支付客户端未就绪时先注册就绪回调并创建客户端 */
internal fun MainActivity.queryAllProductsOnReady() {
    if (GoogleBillingManager.isReady()) {
        queryProductDetailsAsync()
    } else {
        billingSetupListener = WeakReference(BillingSetupCallback(this))
        GoogleBillingManager.setBillingSetupListener(billingSetupListener?.get())
        GoogleBillingManager.createClient(this)
    }
}
