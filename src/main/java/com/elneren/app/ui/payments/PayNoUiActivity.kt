/*
 * Runs a Google Play purchase without a visible UI. It connects the billing client, queries the
 * product's details and asks the view model for a server order priced from them. It then opens the
 * Play purchase flow and has the server verify the purchase, which is then acknowledged
 * (subscriptions) or consumed (in-app). Control moves between the billing callbacks in
 * mGoogleBillingListener and the view model's LiveData observers. mCurrentProductDetails and
 * mCurrentOrderNumber carry state across those steps, and every outcome ends in setResult and/or
 * finish.
 */
package com.elneren.app.ui.payments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.viewModels
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.databinding.ActPayNoUiBinding
import com.elneren.app.ui.payments.product.ProductDialog
import com.elneren.app.utils.DLog
import com.elneren.app.utils.WeakRefHandler
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.pay.BillingCallBackListener
import com.elneren.app.utils.pay.GoogleBillHelper
import com.elneren.app.utils.pay.GoogleBillingErrorMapper
import com.elneren.app.utils.pay.GoogleBillingListener
import com.elneren.app.utils.pay.GoogleBillingManager
import com.elneren.app.utils.pay.GoogleBillingSetupListener
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewBindingActivity
import java.lang.ref.WeakReference

class PayNoUiActivity : ViewModelBaseActivity<ActPayNoUiBinding, PaymentViewModel>() {
    /**
     * App-side product id sent to createOrder, while mExtendProductId is the Play product id that
     * is queried and bought; the activity quits at startup unless both are non-empty.
     */
    private var mId: String? = null
    /**
     * Together with mOfferId, picks the subscription base plan and offer in getOfferInfo and the
     * purchase flow; null when the caller omitted them.
     */
    private var mPlanId: String? = null
    private var mOfferId: String? = null
    private var mExtendProductId: String? = null
    // 2 = in-app product, 5 = subscription
    private var mProductType = 2
    /**
     * Supplies contentId, sectionId and boxId for the server order; may be null, in which case
     * those arguments are null.
     */
    private var rechargeParams: ProductDialog.Params? = null

    /**
     * Counts order-restore retries in onFail, which stop once it reaches 3; reset to 0 after a
     * verified payment.
     */
    private var mPayTimes = 0

    /**
     * Setup listener that re-runs the product query once the billing connection finishes; dropped
     * in onDestroy.
     */
    private var billingSetupListener: WeakReference<GoogleBillingSetupListener>? = null

    /**
     * Reads the extras and fails fast if an id is missing; otherwise starts the product query and
     * registers the three observers that continue the flow.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set before connecting, so a failed connection reaches onFail below.
        GoogleBillingManager.setBillingListener(mGoogleBillingListener)
        GoogleBillingManager.createClient(this)
        rechargeParams = intent.getParcelableExtra<ProductDialog.Params>("rechargeParams")
        mId = intent.getStringExtra(PRODUCT_ID)
        mPlanId = intent.getStringExtra(RESULT_PLAN_ID)
        mOfferId = intent.getStringExtra(RESULT_OFFER_ID)
        mExtendProductId = intent.getStringExtra(PRODUCT_ID_EXTEND)
        mProductType = intent.getIntExtra(PRODUCT_TYPE, 2)
        // A missing id still returns RESULT_OK, with verify=false, so callers must read the
        // RESULT_VERIFY extra rather than the result code.
        if (mId.isNullOrEmpty() || mExtendProductId.isNullOrEmpty()) {
            toastOnUi("ProductId is null")
            val intent = Intent()
            intent.putExtra(RESULT_VERIFY, false)
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        billingSetupListener = WeakReference(object : GoogleBillingSetupListener {
            override fun onBillingSetupFinished() {
                queryGapProductDetails(mExtendProductId)
            }
        })
        GoogleBillingManager.setBillingSetupListener(billingSetupListener?.get())

        // Does nothing unless the manager is already ready; otherwise the setup listener above
        // issues the query once the connection comes up.
        queryGapProductDetails(mExtendProductId)

        // The emitted value is the server order number; storing it also makes createOrder skip
        // creating another order.
        viewModel.createOrderLiveData.observe(this) {
            mCurrentOrderNumber = it
            payGoogle(mExtendProductId, it)
        }

        // Subscriptions (type 5) are acknowledged and other products consumed; a consumed in-app
        // product can be bought again.
        viewModel.verifiedPurchaseLiveData.observe(this) {
            it?.let {
                if (mProductType == 5) {
                    billHelper.onAcknowledgePurchase(mGoogleBillingListener, it.purchase)
                } else {
                    billHelper.onConsumeAsync(mGoogleBillingListener, it.purchase)
                }
            }
        }

        // On true it posts the "get_user_info" and "pay_success" events and returns verify=true;
        // on false it only toasts and sets no result here, and both branches finish.
        viewModel.verifyOrderLiveData.observe(this) {
            if (it == true) {
                val pay_success = AppConfig.i18n?.pay_success ?: getString(R.string.pay_success)
                toastOnUi(pay_success)
                LiveEventBus.get<Boolean>("get_user_info").post(true)
                LiveEventBus.get<Boolean>("pay_success").post(true)
                mPayTimes = 0
                val intent = Intent()
                intent.putExtra(RESULT_VERIFY, it)
                setResult(RESULT_OK, intent)
            } else {
                val net_error_intro = AppConfig.i18n?.net_error_intro ?: getString(R.string.net_error_intro)
                toastOnUi(net_error_intro)
            }

            finish()
        }
    }

    /**
     * Validates the id and order number it is given, but launches with the mCurrentProductDetails
     * and mCurrentOrderNumber fields; the createOrder observer sets that field to the same value
     * just before calling.
     */
    private fun payGoogle(googleProductId: String?, orderNumber: String? = null) {
        if (TextUtils.isEmpty(googleProductId) || TextUtils.isEmpty(orderNumber)) {
            toastOnUi("GoogleProductId is null (googleProductId = ${googleProductId} orderNumber = $orderNumber)")
            StatisticManager.traceErrorInfo("-1234", String.format("googleProduct or orderNumber id is null , googleProduct = %s ::: orderNumber=%s", googleProductId, orderNumber), "recharge", extendProductId = mExtendProductId.toString(), orderNumber = mCurrentOrderNumber.toString())
            finish()
            return
        }
        billHelper.onOpenGooglePlay(mGoogleBillingListener, this, mCurrentProductDetails, mCurrentOrderNumber ?: "", mPlanId, mOfferId)
    }

    /**
     * First result of the product query; the purchase flow cannot launch without it.
     */
    var mCurrentProductDetails: ProductDetails? = null
    private val billHelper: GoogleBillHelper = GoogleBillHelper()
    /**
     * Null until the server creates an order; once non-empty, createOrder does nothing.
     */
    var mCurrentOrderNumber: String? = null
    /**
     * Returns silently while billing is not ready, so it relies on the setup callback to run
     * again; an empty id ends the activity instead.
     */
    private fun queryGapProductDetails(googleProductId: String?) {
        if (!GoogleBillingManager.isReady()) return
        if (TextUtils.isEmpty(googleProductId)) {
            toastOnUi("GoogleProductId is null")
            StatisticManager.traceErrorInfo("-1234", String.format("googleProduct id is null , googleProductId = %s", googleProductId), "recharge", extendProductId = mExtendProductId.toString(), orderNumber = mCurrentOrderNumber.toString())
            finish()
            return
        }

        // Maps mProductType to the Play product type string, e.g. 5 gives "subs" and the default 2
        // gives "inapp".
        billHelper.onQueryProductDetailsAsync(mGoogleBillingListener, if (mProductType == 5) "subs" else "inapp", googleProductId)
    }

    /**
     * Restores unfinished purchases by resending them to the server: unacknowledged subscriptions
     * as type 5 and every in-app purchase returned as type 2, each using only its first product
     * id.
     */
    private fun queryOrders() {
        billHelper.queryOrders(object : BillingCallBackListener<List<Purchase>> {
            override fun onResponse(content: List<Purchase>, productType: String) {
                // Clears any loading indicator first; each verifyOrder below shows it again and
                // hides it in its callback.
                hideLoading()
                if (content.isEmpty()) return
                var needToast = false
                for (activeOrder in content) {
                    // Acknowledged subscriptions are skipped, so they set no toast flag.
                    if (productType == BillingClient.ProductType.SUBS && !activeOrder.isAcknowledged) {
                        // 通知服务器
                        showLoading()
                        viewModel.verifyOrder(activeOrder.products[0], activeOrder, 5) {
                            hideLoading()
                        }
                        needToast = true
                    }

                    if (productType == BillingClient.ProductType.INAPP) {
                        showLoading()
                        viewModel.verifyOrder(activeOrder.products[0], activeOrder, 2) {
                            hideLoading()
                        }
                        needToast = true
                    }
                }
                if (needToast) {
                    this@PayNoUiActivity.toastOnUi("Order is restoring")
                } else {
                    DLog.e("There are no orders to be restored")
                }
            }

        })
    }

    /**
     * Delayed messages from onFail reconnect the billing client; the handler holds the activity
     * weakly.
     */
    private val handler = WeakRefHandler(this, object : WeakRefHandler.IHandlerMessageByRef<PayNoUiActivity> {
        override fun handleMessageByRef(t: PayNoUiActivity, msg: Message?) {
            GoogleBillingManager.startConn()
        }

    })

    /**
     * Pending reconnect messages are removed before the connection ends, so a delayed startConn
     * cannot reopen it after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCurrentOrderNumber = null
        mCurrentProductDetails = null
        billingSetupListener = null
        handler.removeCallbacksAndMessages(null)
        GoogleBillingManager.endConn()
    }

    /**
     * Creates the server order from the Play price; the error callback toasts and finishes without
     * setting a result.
     */
    private fun createOrder(
        priceCode: String,
        priceAmountMicros: Long,
        formattedPrice: String
    ) {
        if (TextUtils.isEmpty(mCurrentOrderNumber)) viewModel.createOrder(
            mId,
            rechargeParams?.contentId,
            rechargeParams?.sectionId,
            priceCode,
            priceAmountMicros,
            formattedPrice,
            rechargeParams?.boxId
        ) {
            toastErrorMessage(it)
            finish()
        }
    }

    /**
     * Shows the network-error text with a bracketed detail, e.g. code 6 gives "<net_error_intro>
     * [6]".
     */
    private fun toastErrorMessage(it: String?) {
        toastOnUi(
            String.format("%s [%s]", getString(R.string.net_error_intro), it)
        )
    }

    private val mGoogleBillingListener = object : GoogleBillingListener {
        // Uses only the first product. In-app prices come from the one-time offer, and
        // subscriptions replace them with the chosen offer's first pricing phase. An empty list
        // only toasts and returns, so no order is created.
        override fun onProductDetailsSus(productDetailsList: List<ProductDetails>?) {
            if (productDetailsList.isNullOrEmpty()) {
                DLog.e("TAG","google no such product~~~")
                this@PayNoUiActivity.toastOnUi("Failed to get product details");
                return
            }
            mCurrentProductDetails = productDetailsList[0]
            var oneTimePurchaseOfferDetails = mCurrentProductDetails?.oneTimePurchaseOfferDetails
            var priceCurrencyCode: String? = oneTimePurchaseOfferDetails?.priceCurrencyCode
            var priceAmountMicros: Long? = oneTimePurchaseOfferDetails?.priceAmountMicros
            var formattedPrice: String? = oneTimePurchaseOfferDetails?.formattedPrice

            if (mCurrentProductDetails?.productType == "subs") {
                val offerToken = billHelper.getOfferInfo(mCurrentProductDetails, mPlanId, mOfferId)
                val firstPrice: ProductDetails.PricingPhase? =
                    offerToken?.pricingPhases?.pricingPhaseList?.firstOrNull()
                priceCurrencyCode = firstPrice?.priceCurrencyCode
                priceAmountMicros = firstPrice?.priceAmountMicros
                formattedPrice = firstPrice?.formattedPrice
            }
            // Missing price data becomes "", 0L and "", so an order is still requested.
            createOrder(priceCurrencyCode ?: "", priceAmountMicros ?: 0L, formattedPrice ?: "")
        }

        // Non-OK results are reported and traced, then handled by code; OK results, and failures
        // that do not return early, go on to verify whatever purchases are in the list.
        override fun onPurchasesUpdated(billingResult: BillingResult?, list: List<Purchase>?) {
            if (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                try {
                    viewModel.reportFailReason(
                        (if ((list?.size ?: 0) > 0) list?.get(0)
                            ?.accountIdentifiers?.obfuscatedAccountId
                        else mCurrentOrderNumber) ?: "0",
                        billingResult?.responseCode.toString(), billingResult?.debugMessage.toString()
                    )
                } catch (e: Throwable) {
                    // do nothing
                }

                // Code 5 switches to restoring existing orders instead of reporting the failure to
                // the user.
                if (billingResult != null && billingResult.responseCode == 5) {
                    queryOrders()
                    return
                } else {
                    if (!TextUtils.isEmpty(billingResult?.debugMessage))
                        this@PayNoUiActivity.toastOnUi("${billingResult?.debugMessage} [${billingResult?.responseCode}]")
                    StatisticManager.traceErrorInfo(
                        billingResult?.responseCode.toString(),
                        billingResult?.debugMessage ?: GoogleBillingErrorMapper.mapErrorToMessage(
                            billingResult?.responseCode
                        ), "recharge", extendProductId = mExtendProductId.toString(), orderNumber = mCurrentOrderNumber.toString()
                    )
                }
                // Code 1 (user cancelled) returns verify=false immediately; other error codes fall
                // through to the list handling below.
                if (billingResult != null && billingResult.responseCode == 1) {
                    val intent = Intent()
                    intent.putExtra(RESULT_VERIFY, false)
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
            }
            // Each purchase is sent for server verification with the type the view model derives
            // from its product id. A null or empty list ends with verify=false. For example, a
            // code 6 failure with a null list is reported, toasted and traced, then finishes here.
            list?.takeIf { list.isNotEmpty() }?.forEach { purchase ->
                val productId = purchase?.products?.get(0) ?: mExtendProductId ?: ""
                viewModel.verifyOrder(
                    productId,
                    purchase,
                    viewModel.getProductType(productId)
                ) {
                    hideLoading()
                }
            } ?: kotlin.run {
                val intent = Intent()
                intent.putExtra(RESULT_VERIFY, false)
                setResult(RESULT_OK, intent)
                finish()
                return
            }


        }

        // Schedules a reconnect for some codes and traces every failure. It then either retries an
        // order restore or returns verify=false and finishes.
        override fun onFail(code: Int?, msg: String?, type: Int?) {
            if (code != 2) {
                if (code == -100900 || code == -100901 || code == 12) {
                    // Reconnects 2000 ms later through the handler for codes -100900, -100901 and
                    // 12.
                    handler.sendEmptyMessageDelayed(0, 2000)
                }
            }

            StatisticManager.traceErrorInfo(
                code.toString(),
                msg ?: GoogleBillingErrorMapper.mapErrorToMessage(code), "recharge", extendProductId = mExtendProductId.toString(), orderNumber = mCurrentOrderNumber.toString()
            )

            DLog.e(TAG, "onFail code:$code , $msg")
            // Re-order query
            if (type == 2 && (code == -1 || code == -3 || code == 6 || code == 7 || code == 12) && mPayTimes < 3) {
                // With type 2 and a listed code, mPayTimes values 0, 1 and 2 each retry a restore;
                // the fourth such failure falls to the else branch.
                mPayTimes++
                queryOrders()
            } else {
                // Toast errors are swallowed so the result is still set and the activity still
                // finishes.
                try {
                    toastErrorMessage(code.toString())
                } catch (e: Throwable) {
                    //do nothing
                }
                val intent = Intent()
                intent.putExtra(RESULT_VERIFY, false)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // Only logs; result delivery happens in the verifyOrderLiveData observer.
        override fun onConsumeSus(purchaseToken: String?) {
            DLog.e(TAG, "Consume Sus ， Do your things~~~")

        }
    }

    override val viewModel: PaymentViewModel by viewModels()

    override val vb: ActPayNoUiBinding by viewBindingActivity(ActPayNoUiBinding::inflate)

    companion object {
        const val PRODUCT_ID = "productId"
        const val PRODUCT_TYPE = "product_type"
        const val PRODUCT_ID_EXTEND = "extendProductId"
        const val RESULT_VERIFY = "verify"
        const val RESULT_PLAN_ID = "offerBasePlanId"
        const val RESULT_OFFER_ID = "offerId"


        // The context is cast to ActivityResultCaller, so anything else throws ClassCastException;
        // no result callback is registered.
        fun pay(
            context: Context,
            id: String,
            extendProductId: String,
            planId: String? = null,
            offerId: String? = null,
            productType: Int? = 2,
        ) {
            payForResult(context as ActivityResultCaller, id, extendProductId, planId, offerId, productType, null, null)
        }

        // Optional extras are added only when non-null, so the activity reads null for them; a
        // null productType is stored as 2. The launch goes through ReelsCore under the name
        // "PayNoUiActivity".
        fun payForResult(
            caller: ActivityResultCaller,
            id: String,
            extendProductId: String,
            planId: String?,
            offerId: String?,
            productType: Int? = 2,
            rechargeParams: ProductDialog.Params? = null,
            resultCallback: ActivityResultCallback<ActivityResult>? = null
        ) {
            val extra = Bundle()
            extra.putString(PRODUCT_ID, id)
            extra.putString(PRODUCT_ID_EXTEND, extendProductId)
            extra.putInt(PRODUCT_TYPE, productType ?: 2)
            if (offerId != null)
                extra.putString(RESULT_OFFER_ID, offerId)
            if (planId != null)
                extra.putString(RESULT_PLAN_ID, planId)
            if (rechargeParams != null)
                extra.putParcelable("rechargeParams", rechargeParams)
            ReelsCore.startActivityForResult(caller, "PayNoUiActivity", extra, resultCallback)
        }
    }
}
