/*
 * Runs the payment screens' network work: creating orders, loading products, order and transaction
 * pages, verifying Google Play purchases and reporting failed orders, and it also rations the
 * recharge tips guide. Each request goes through the base class's execute or executeBackground,
 * chained with onSuccess, onError and onFinally, and results reach the UI through the LiveData
 * fields. createOrder, getOrderList, getProductList and getTransactionList share the isLoading
 * flag, so a call to any of them is skipped while another is still loading. verifyOrder uses its
 * own isVerifying flag instead. getProductList fills in display prices from the price tables held
 * in AppConfig.
 */
package com.elneren.app.ui.payments

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.elneren.app.base.BaseViewModel
import com.elneren.app.consts.AppConst
import com.elneren.app.data.PurchaseProduct
import com.elneren.app.data.request.CreateOrderReq
import com.elneren.app.data.response.OrderResponse
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.data.response.TransactionResponse
import com.elneren.app.network.RetrofitInstance
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.coroutine.Coroutine
import java.util.Date

class PaymentViewModel(application: Application) : BaseViewModel(application) {
    private var mJob: Coroutine<*>? = null
    /**
     * Set before a guarded request starts and cleared in its callbacks; while true, the four
     * guarded loaders return at once.
     */
    var isLoading = false
    /**
     * Separate from isLoading so a purchase can be verified while a list request is still running.
     */
    var isVerifying = false
    var productsLiveData = MutableLiveData<ProductResponse?>()
    var orderListLiveData = MutableLiveData<List<OrderResponse>?>()
    var createOrderLiveData = MutableLiveData<String?>()
    var transactionListLiveData = MutableLiveData<List<TransactionResponse>?>()
    var verifiedPurchaseLiveData = MutableLiveData<PurchaseProduct>()
    var productListErrorLiveData = MutableLiveData<Boolean?>()
    var payLogErrorLiveData = MutableLiveData<Boolean?>()
    var verifyOrderLiveData = MutableLiveData<Boolean>()
    var consumeErrorLiveData = MutableLiveData<Boolean?>()


    /**
     * Per-day state lives in preferences: "rechargeTipsKey" holds the last date seen, and in
     * counted mode the day's show count is stored under that date string itself.
     */
    fun canShowTipsGuide(): Boolean {
        val nowDate = Date(System.currentTimeMillis())
        val todayStr = AppConst.simpleFormat.format(nowDate)
        val lastShowDate: String? =
            PreferencesUtil.getString("rechargeTipsKey", "")
        var canShow = false
        // In the -1 mode the guide shows at most once a day. The very first call only records
        // today and returns false. A later call shows it when the stored date differs from today.
        if (AccountManager.showGuideCount() === -1) {
            canShow = !lastShowDate.isNullOrEmpty() && lastShowDate != todayStr
            PreferencesUtil.putString("rechargeTipsKey", todayStr)
        } else {
            // On a new day the previous day's counter entry is deleted, so only today's count
            // stays stored.
            if (lastShowDate != todayStr) {
                PreferencesUtil.remove(lastShowDate)
                PreferencesUtil.putString("rechargeTipsKey", todayStr)
            }
            val showTipsCount = PreferencesUtil.getInt(todayStr, 0)
            // Example: with showGuideCount 2, the first two calls on a day return true and the
            // third returns false.
            if (showTipsCount < AccountManager.showGuideCount()) {
                PreferencesUtil.putInt(todayStr, showTipsCount + 1)
                canShow = true
            }
        }
        return canShow
    }

    fun createOrder(
        productId: String?,
        contentId: String?,
        sectionId: String?,
        priceCurrencyCode: String?,
        priceAmount: Long?,
        formattedPrice: String?,
        boxId: String?,
        onError: (String?) -> Unit
    ) {
        // An early return here does not call onError, so the caller gets no callback.
        if (!AccountManager.isLogin() || isLoading)
            return

        isLoading = true
        execute {
            CreateOrderReq(
                productId ?: "", 16, contentId, sectionId, boxId,
                priceCurrencyCode, priceAmount, formattedPrice
            ).let {
                RetrofitInstance.api.createOrder(it)
            }
        }.onSuccess {
            // The order's data string is posted; isLoading is cleared in onFinally on both success
            // and error.
            createOrderLiveData.postValue(it.data)
        }.onError {
            DLog.e("okLog", "StoreViewModel error: $it")
            onError(it.message)
        }.onFinally {
            isLoading = false
        }
    }

    /**
     * Does not check or set isLoading. When logged out it returns without invoking finally.
     */
    fun getAllProducts(`finally`: () -> Unit) {
        if (!AccountManager.isLogin())
            return
        executeBackground {
            RetrofitInstance.api.getAllProducts(emptyMap())
        }.onSuccess {
            // Replaces the global lists outright; a missing data part leaves them as empty lists,
            // not stale ones.
            AppConfig.inAppList = it.data?.coinList?.toMutableList() ?: mutableListOf()
            AppConfig.subsList = it.data?.subscribeList?.toMutableList() ?: mutableListOf()
        }.onFinally {
            `finally`.invoke()
        }
    }

    /**
     * Pages are fixed at 20 items. Null entries are dropped before posting. When the guard returns
     * early, finally is never invoked.
     */
    fun getOrderList(pageIndex: Int, `finally`: () -> Unit) {
        if (!AccountManager.isLogin() || isLoading)
            return
        isLoading = true
        mJob = execute {
            val params = hashMapOf<String, String>()
            params["pageIndex"] = pageIndex.toString()
            params["pageSize"] = "20"
            RetrofitInstance.api.getOrderList(params)
        }.onSuccess {
            isLoading = false
            orderListLiveData.postValue(it.data?.items?.filterNotNull())
        }.onError {
            isLoading = false
            payLogErrorLiveData.postValue(true)
            DLog.e("okLog", "StoreViewModel error: $it")
        }.onFinally {
            `finally`.invoke()
        }
    }

    fun getProductList() {
        if (!AccountManager.isLogin() || isLoading)
            return
        isLoading = true
        mJob = execute {
            RetrofitInstance.api.getProductList(emptyMap())
        }.onSuccess { resp ->
            isLoading = false
            val _data = resp.data
            val _priceList = AppConfig.subscriptions
            _data?.subscribeList?.forEach {
                // Blank ids become null. An offerId of "" then compares equal to a price entry
                // whose offerId is null.
                it.basePlanId = if (it.basePlanId == null || it.basePlanId!!.isEmpty()) null else it.basePlanId
                it.offerId = if (it.offerId == null || it.offerId!!.isEmpty()) null else it.offerId
                // A missing base plan matches any plan of the product and offer
                val matchProduct = _priceList.firstOrNull { price ->
                    price.productId == it.extendProductId && price.offerId == it.offerId && it.basePlanId?.let { p -> price.planId == p } != false
                }
                // With no matching subscription price, the plain product price from productMap is
                // used and offerPrice becomes null.
                it.formattedPrice = matchProduct?.formattedPrice ?: (AppConfig.productMap[it.extendProductId])
                it.offerPrice = matchProduct?.offerPrice
            }
            _data?.coinList?.forEach {
                it.formattedPrice = AppConfig.productMap[it.extendProductId]
            }
            productsLiveData.postValue(_data)
        }.onError {
            isLoading = false
            productListErrorLiveData.postValue(true)
            DLog.e("okLog", "StoreViewModel error: $it")
        }
    }

    /**
     * Example: "hrhcom_coins" contains "hrhcom_" and gives 2; any other id gives 5.
     */
    fun getProductType(extendProductId: String): Int {
        return if (extendProductId.contains("hrhcom_")) {
            2
        } else {
            5
        }
    }

    /**
     * Mirrors getOrderList but failures are posted to consumeErrorLiveData.
     */
    fun getTransactionList(pageIndex: Int, `finally`: () -> Unit) {
        if (!AccountManager.isLogin() || isLoading)
            return
        isLoading = true
        mJob = execute {
            val params = hashMapOf<String, String>()
            params["pageIndex"] = pageIndex.toString()
            params["pageSize"] = "20"
            RetrofitInstance.api.getTransactionList(params)
        }.onSuccess {
            isLoading = false
            transactionListLiveData.postValue(it.data?.items?.filterNotNull())
        }.onError {
            isLoading = false
            DLog.e("okLog", "StoreViewModel error: $it")
            consumeErrorLiveData.postValue(true)
        }.onFinally {
            `finally`.invoke()
        }
    }

    /**
     * Fire-and-forget: no login check, no flags, and the response is ignored.
     */
    fun reportFailReason(orderId: String, respCode: String, respMsg: String) {
        executeBackground {
            RetrofitInstance.api.reportOrderFailureReason(HashMap<String, String>().apply {
                put("productOrderId", orderId)
                put("respCode", respCode)
                put("respMsg", respMsg)
            })
        }
    }

    fun verifyOrder(
        extendProductId: String,
        googlePurchase: com.android.billingclient.api.Purchase?,
        productType: Int,
        `finally`: () -> Unit
    ) {
        if (AccountManager.isLogin() == false || isVerifying) return
        isVerifying = true
        execute {
            val params = hashMapOf<String, String>()
            params["productOrderId"] = googlePurchase?.accountIdentifiers?.obfuscatedAccountId ?: ""
            // An empty extendProductId falls back to the first of googlePurchase's products.
            params["extendProductId"] = if (!extendProductId.isNullOrEmpty()) extendProductId else (googlePurchase?.products?.get(0) ?: "")
            params["token"] = googlePurchase?.purchaseToken ?: ""
            params["userId"] = AccountManager.getUserId()
            RetrofitInstance.api.verifyOrder(params)
        }.onSuccess {
            // Both the server's verdict and the verified purchase with its productType are posted,
            // for observers to act on.
            verifyOrderLiveData.postValue(it.data)
            verifiedPurchaseLiveData.postValue(PurchaseProduct(productType, googlePurchase!!))
        }.onError {
            DLog.e("okLog", "StoreViewModel error: $it")
        }.onFinally {
            // Runs after success or error, so finally is always invoked once a verification has
            // started.
            isVerifying = false
            `finally`.invoke()
        }
    }
}
