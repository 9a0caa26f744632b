/*
 * Shows recharge products (coins and subscriptions) in a list, either as a page or inside a
 * dialog, and runs a Google Play purchase from tap to acknowledgement. A tap goes to
 * queryGapProductDetails, which asks billing for product details. onProductDetailsSus picks a
 * price and calls createOrder, the server order number comes back through createOrderLiveData, and
 * payGoogle opens the billing flow. onPurchasesUpdated then sends each purchase to verifyOrder,
 * and verifiedPurchaseLiveData acknowledges type 5 purchases and consumes the rest.
 * mCurrentProduct, mCurrentProductDetails and mCurrentOrderNumber carry one purchase across these
 * asynchronous steps, so a new tap replaces them.
 */
package com.elneren.app.ui.payments.product

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.chad.library.adapter4.QuickAdapterHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseListener
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.databinding.FgRechargeBinding
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.StringUtils
import com.elneren.app.utils.WeakRefHandler
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.openUrl
import com.elneren.app.utils.pay.BillingCallBackListener
import com.elneren.app.utils.pay.GoogleBillHelper
import com.elneren.app.utils.pay.GoogleBillingErrorMapper
import com.elneren.app.utils.pay.GoogleBillingListener
import com.elneren.app.utils.pay.GoogleBillingManager
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import com.elneren.app.utils.visible

/**
 * Takes IS_DIALOG and RECHARGE_PARAMS from its arguments; in dialog mode its parent fragment must
 * be a DialogFragment.
 */
class ProductFragment : ViewModelBaseFragment<PaymentViewModel>(R.layout.fg_recharge) {

    private val binding by viewBindingFragment(FgRechargeBinding::bind)

    override val viewModel: PaymentViewModel by viewModels()

    /**
     * Holds the fragment weakly; every message, whatever its contents, restarts the billing
     * connection. onFail posts the delayed messages and onDestroy clears any still pending.
     */
    private val handler = WeakRefHandler(
        this,
        object : WeakRefHandler.IHandlerMessageByRef<ProductFragment> {
            override fun handleMessageByRef(t: ProductFragment, msg: Message?) {
                GoogleBillingManager.startConn()
            }
        })

    /**
     * Holds the coin products and is the base adapter wrapped by helper; the lazy delegates here
     * use no locking and build on first access.
     */
    private val productAdapter: ProductAdapter by lazy(LazyThreadSafetyMode.NONE) { ProductAdapter() }

    /**
     * Banner row shown above the list in page mode; a tap opens the URL set by dealWithActivity.
     */
    private val itemActivityAdapter: RechargeActivityAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RechargeActivityAdapter(
            onTargetClick = object : BaseListener<String>() {
                override fun callBack(data: String?) {
                    // A null URL opens nothing, but the click is still traced.
                    data?.let { requireActivity().openUrl(it) }
                    StatisticManager.traceElementClick(
                        getString(R.string.h_page_name_product),
                        elementType = "button",
                        elementName = "app_to_h5",
                        redirectPage = getString(R.string.h_page_name_web)
                    )
                }
            }
        )
    }

    /**
     * Subscription rows start a purchase through the same path as coin rows.
     */
    private val itemSubsAdapter: ProductSubsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductSubsAdapter(
            onItemClick = object : BaseListener<ProductResponse.Product>() {
                override fun callBack(data: ProductResponse.Product?) {
                    queryGapProductDetails(data)
                }
            }
        )
    }

    private val itemCoinsAdapter: ProductCoinsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductCoinsAdapter()
    }

    /**
     * Built on first access, which comes from the products observer after onFragmentCreated has
     * read mIsDialog. Touching helper earlier would fix the page-mode layout even for dialogs.
     */
    private val helper: QuickAdapterHelper by lazy(LazyThreadSafetyMode.NONE) {
        QuickAdapterHelper.Builder(productAdapter).build().let {
            // A dialog gets a header showing the unlock price (the text "null" when there are no
            // params), whose close action dismisses the parent dialog. A page gets a footer
            // instead.
            if (mIsDialog) {
                it.addBeforeAdapter(
                    ProductHeaderAdapter(rechargeParams?.unlockPrice.toString()) {
                        (parentFragment as DialogFragment).dismiss()
                    }
                )
            } else {
                it.addAfterAdapter(
                    ProductFooterAdapter()
                )
            }
        }
    }

    /**
     * Set only in queryGapProductDetails, after the readiness and id checks, and read by every
     * later step of the purchase.
     */
    var mCurrentProduct: ProductResponse.Product? = null
    private val billHelper = GoogleBillHelper()
    /**
     * The first result of the last product-details query; payGoogle passes it to the billing flow.
     */
    var mCurrentProductDetails: ProductDetails? = null

    private var mIsDialog = false
    private var rechargeParams: ProductDialog.Params? = null

    /**
     * Registered with GoogleBillingManager in onFragmentCreated and passed to every billHelper
     * call, so connection, query, purchase and consume results all come back here.
     */
    private val mGoogleBillingListener = object : GoogleBillingListener {

        // An empty or null result ends the purchase with a toast. Otherwise the price sent with
        // the order comes from the one-time offer, or, for subscriptions, from the first pricing
        // phase of the offer that matches basePlanId and offerId.
        override fun onProductDetailsSus(productList: List<ProductDetails>?) {
            if (productList.isNullOrEmpty()) {
                hideLoading()
                DLog.e("TAG", "google no such product~~~")
                toastOnUi(
                    this@ProductFragment,
                    "Failed to get product details"
                )
            } else {
                // 使用第一个 ProductDetails
                mCurrentProductDetails = productList[0]
                // Billing prices use micros: 1990000 with currency code USD is 1.99 dollars.
                var priceCurrencyCode: String? = mCurrentProductDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode
                var priceAmountMicros: Long? = mCurrentProductDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros
                var formattedPrice: String? = mCurrentProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                // If no matching offer is found, all three values become null and the order is
                // created with "" and 0L.
                if (mCurrentProductDetails?.productType == "subs") {
                    val offerInfo = billHelper.getOfferInfo(
                        mCurrentProductDetails,
                        basePlanId = mCurrentProduct?.basePlanId,
                        offerId = mCurrentProduct?.offerId
                    )
                    val pricingPhase = offerInfo?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    priceCurrencyCode = pricingPhase?.priceCurrencyCode
                    priceAmountMicros = pricingPhase?.priceAmountMicros
                    formattedPrice = pricingPhase?.formattedPrice
                }
                // The result arrives later through createOrderLiveData, or through the error
                // callback in createOrder.
                createOrder(
                    priceCode = priceCurrencyCode ?: "",
                    priceAmountMicros = priceAmountMicros ?: 0L,
                    formattedPrice = formattedPrice ?: "",
                )
            }
        }

        override fun onPurchasesUpdated(result: BillingResult?, purchaseList: List<Purchase>?) {
            DLog.d("ProductFragment", "onPurchasesUpdated: response = ${result?.toString()}")
            hideLoading()
            // A null result also counts as a failure here, because null is not 0.
            if (result?.responseCode != 0) {
                showServiceGuide()
                // Report the failure reason to the server
                runCatching {
                    val orderNumber = when {
                        (purchaseList?.size ?: 0) > 0 -> {
                            val purchase = purchaseList?.get(0)
                            val orderId = purchase?.accountIdentifiers?.obfuscatedAccountId
                            orderId ?: "0"
                        }

                        else -> {
                            mCurrentOrderNumber ?: "0"
                        }
                    }
                    viewModel.reportFailReason(
                        orderId = orderNumber,
                        respCode = result?.responseCode.toString(),
                        respMsg = result?.debugMessage.toString()
                    )
                }
                // For this code the fragment runs a restore pass instead, with no toast or error
                // trace.
                if (result?.responseCode == 5) {
                    queryOrders()
                    return
                }
                if (!TextUtils.isEmpty(result?.debugMessage)) {
                    toastOnUi(
                        this@ProductFragment,
                        "${result?.debugMessage} [${result?.responseCode}]"
                    )
                }
                StatisticManager.traceErrorInfo(
                    result?.responseCode.toString(),
                    result?.debugMessage ?: GoogleBillingErrorMapper.mapErrorToMessage(result?.responseCode),
                    "recharge",
                    extendProductId = mCurrentProduct?.extendProductId.toString(),
                    orderNumber = mCurrentOrderNumber.toString()
                )
                // ResponseCode.USER_CANCELED = 1
                if (result?.responseCode == 1) {
                    return
                }
            }
            // Each purchase is verified with the server under its first product id. Loading is
            // shown once, and the first verification to finish hides it.
            if (!purchaseList.isNullOrEmpty()) {
                showLoading()
                purchaseList.forEach {
                    val productId = it.products[0] ?: mCurrentProduct?.extendProductId ?: ""
                    viewModel.verifyOrder(
                        productId,
                        it,
                        productType = viewModel.getProductType(productId)
                    ) {
                        hideLoading()
                    }
                }
            } else {
                hideLoading()
            }
        }

        override fun onFail(errCode: Int?, error: String?, startType: Int?) {
            hideLoading()
            // These codes get a reconnect one second later through handler. All other codes toast
            // and show the help guide; this is wrapped because getString throws once the fragment
            // is detached.
            if (errCode == -100900 || errCode == -100901 || errCode == 2 || errCode == 12) {
                // Reconnect to the billing service after a short delay
                handler.sendEmptyMessageDelayed(0, 1000)
            } else {
                runCatching {
                    toastOnUi(
                        this@ProductFragment,
                        String.format("%s[%s]", getString(R.string.net_error_intro), errCode)
                    )
                    showServiceGuide()
                }
            }
            // Every failure is traced, whichever branch ran above.
            StatisticManager.traceErrorInfo(
                errCode.toString(),
                error ?: GoogleBillingErrorMapper.mapErrorToMessage(errCode),
                "recharge",
                extendProductId = mCurrentProduct?.extendProductId.toString(),
                orderNumber = mCurrentOrderNumber.toString()
            )
            DLog.e(TAG, "onFail code:$errCode , $error")
            // Retry restoring orders a limited number of times
            if (startType == 2) {
                // For restore attempts (startType 2), up to three extra restore passes run while
                // mPayTimes goes 0→1→2→3. Code 12 can trigger both the reconnect and a retry. The
                // counter resets only after a successful verification.
                if ((errCode == -1 || errCode == -3 || errCode == 6 || errCode == 7 || errCode == 12) && mPayTimes < 3) {
                    mPayTimes++
                    queryOrders()
                }
            }
        }

        override fun onConsumeSus(purchaseToken: String?) {
            DLog.e(TAG, "Consume Sus ， Do your things~~~")
        }
    }

    /**
     * Counts restore retries made from onFail; reset in the verifyOrderLiveData observer.
     */
    private var mPayTimes = 0

    /**
     * Opens the billing flow only when both the product id and the order number are non-empty.
     * Otherwise it toasts, hides loading and traces code -1234.
     */
    private fun payGoogle(product: ProductResponse.Product?, orderNumber: String? = null) {
        if (TextUtils.isEmpty(product?.extendProductId) || TextUtils.isEmpty(orderNumber)) {
            toastOnUi(
                this@ProductFragment,
                "GoogleProductId is null"
            )
            hideLoading()
            StatisticManager.traceErrorInfo(
                "-1234",
                String.format(
                    "googleProduct or orderNumber id is null , googleProduct = %s ::: orderNumber=%s",
                    product?.extendProductId,
                    orderNumber
                ),
                "recharge",
                extendProductId = mCurrentProduct?.extendProductId.toString(),
                orderNumber = orderNumber.toString()
            )
        } else {
            // basePlanId comes from mCurrentProduct but offerId from the argument; on the
            // createOrderLiveData path both refer to the same product.
            billHelper.onOpenGooglePlay(
                mGoogleBillingListener,
                requireActivity(),
                mCurrentProductDetails,
                orderNum = orderNumber ?: "",
                basePlanId = mCurrentProduct?.basePlanId,
                offerId = product?.offerId
            )
        }
    }

    /**
     * Entry point for every product tap. The click is traced before any check, so taps made while
     * billing is not ready are traced but then ignored.
     */
    private fun queryGapProductDetails(product: ProductResponse.Product?) {
        val productType = viewModel.getProductType(product?.extendProductId.toString())
        val pageName = if (mIsDialog) {
            "recharge"
        } else {
            getString(R.string.h_page_name_product)
        }

        // elementType is the price times 100, truncated to an integer: an extracted price of 2.5
        // gives "250". elementName and elementTitle split coin purchases (type 2) from
        // subscriptions.
        StatisticManager.traceElementClick(
            pageName,
            moduleId = "5_001",
            elementType = (StringUtils.extractNumber(StringUtils.getProductPrice(product) ?: "0") * 100).toInt()
                .toString(),
            elementName = if (productType == 2) "pay_panel_coin_click" else "pay_panel_subscribe_click",
            elementTitle = if (productType == 2) {
                "金币充值点击"
            } else {
                "订阅点击"
            }, extraParams = mutableMapOf(
                "coin" to product?.coinsBuy.toString(),
                "gear_id" to product?.id.toString(),
                "strategy_id" to product?.strategyId.toString(),
            )
        )
        // Returns without a toast; the reconnect logic in onFail is what brings billing back.
        if (!GoogleBillingManager.isReady()) return
        if (TextUtils.isEmpty(product?.extendProductId)) {
            toastOnUi(
                this@ProductFragment,
                "GoogleProductId is null"
            )
            StatisticManager.traceErrorInfo(
                "-1234",
                String.format(
                    "query product detail googleProduct id is null , googleProductId = %s",
                    product?.extendProductId
                ),
                "recharge",
                extendProductId = product?.id.toString(),
                orderNumber = mCurrentOrderNumber.toString()
            )
            return
        }
        // Stored only after the checks pass, so a rejected tap leaves the previous product in
        // place.
        mCurrentProduct = product
        // Products of type 5 are queried as "subs" and all others as "inapp"; the reply arrives in
        // onProductDetailsSus.
        billHelper.onQueryProductDetailsAsync(
            mGoogleBillingListener,
            productType = if (product?.type == 5) {
                "subs"
            } else {
                "inapp"
            },
            product?.extendProductId
        )
    }

    /**
     * Re-verifies unfinished purchases so that they can be restored.
     */
    private fun queryOrders() {
        // Subscriptions are re-verified only while unacknowledged, as type 5. Every returned
        // in-app purchase is re-verified as type 2. Each verification completion hides loading.
        billHelper.queryOrders(object : BillingCallBackListener<List<Purchase>> {
            override fun onResponse(content: List<Purchase>, productType: String) {
                hideLoading()
                if (content.isEmpty()) return
                var isOrdered = false
                content.forEach {
                    if (productType == "subs") {
                        if (!it.isAcknowledged) {
                            showLoading()
                            val productId = it.products[0]
                            viewModel.verifyOrder(productId, it, 5) {
                                hideLoading()
                            }
                            isOrdered = true
                        }
                    }
                    if (productType == "inapp") {
                        showLoading()
                        val productId = it.products[0]
                        viewModel.verifyOrder(productId, it, 2) {
                            hideLoading()
                        }
                        isOrdered = true
                    }
                }
                // A toast tells the user when at least one purchase was sent for restoring;
                // otherwise the case is only logged.
                if (isOrdered) {
                    toastOnUi(
                        this@ProductFragment,
                        "Order is restoring"
                    )
                } else {
                    DLog.e("There are no orders to be restored")
                }
            }
        })
    }

    /**
     * Customer service and payment issue entries
     */
    private fun dealWithService() {
        // Server-provided i18n texts win; the local string resources are the fallback.
        binding.tvPayService.text = AppConfig.i18n?.customer_service ?: getString(R.string.customer_service)
        binding.tvPayIssue.text = AppConfig.i18n?.payment_issues_link ?: getString(R.string.payment_issues_link)
        // Opens the WhatsApp contact stored in AccountManager.serviceContact.
        binding.tvPayService.click {
            AppUtils.openWhatsAppContact(requireActivity(), AccountManager.serviceContact)
        }
        binding.icService.visible(AccountManager.showContact())
    }

    private fun dealWithActivity(productList: List<ProductResponse.Product>) {
        // The banner appears only in page mode and only when the first coin product has a
        // non-empty activityUrl; the other products' URLs are not checked.
        if (!mIsDialog && productList.isNotEmpty() && !TextUtils.isEmpty(productList[0].activityUrl) && productList[0].activityUrl != null) {
            helper.addBeforeAdapter(itemActivityAdapter)
            productList[0].activityUrl?.let { itemActivityAdapter.setTargetUrl(it) }
            itemActivityAdapter.setTitle(
                AppConfig.i18n?.app_h5_guide_text ?: getString(R.string.app_h5_guide_text)
            )
            itemActivityAdapter.setImage(
                AppConfig.i18n?.app_h5_guide_img ?: ""
            )
            StatisticManager.traceElementShow(
                getString(R.string.h_page_name_product),
                elementName = "app_to_h5"
            )
        }
    }

    /**
     * Only a failure is handled here: it toasts the error and hides loading. Success continues in
     * the createOrderLiveData observer.
     */
    private fun createOrder(priceCode: String, priceAmountMicros: Long, formattedPrice: String) {
        showLoading()
        viewModel.createOrder(
            productId = mCurrentProduct?.id,
            contentId = rechargeParams?.contentId,
            sectionId = rechargeParams?.sectionId,
            priceCurrencyCode = priceCode,
            priceAmount = priceAmountMicros,
            formattedPrice = formattedPrice,
            boxId = rechargeParams?.boxId
        ) {
            toastErrorMessage(it)
            hideLoading()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Set before connecting, so a failed connection reaches onFail above.
        GoogleBillingManager.setBillingListener(mGoogleBillingListener)
        // The application context is passed to createClient, so the billing client does not hold
        // this fragment.
        GoogleBillingManager.createClient(ReelsApp.instance)
        showLoading()
        // mIsDialog and rechargeParams must be set before helper is first built in the observer
        // below.
        mIsDialog = arguments?.getBoolean(IS_DIALOG) ?: false
        rechargeParams = arguments?.getParcelable(RECHARGE_PARAMS)
        // Each non-null product list rebuilds the adapters, hides the error view and resets the
        // service texts. In dialog mode every emission, null included, traces the panel popup.
        viewModel.productsLiveData.observe(this@ProductFragment) {
            if (it != null) {
                binding.recyclerView.adapter = helper.adapter
                dealWithActivity(it.coinList ?: emptyList())
                if (it.subscribeList?.size != 0) {
                    // The whole subscription list is submitted as one item, so all subscriptions
                    // share a single row.
                    itemSubsAdapter.submitList(listOf(it.subscribeList ?: emptyList()))
                    helper.addBeforeAdapter(itemSubsAdapter)
                }
                helper.addBeforeAdapter(itemCoinsAdapter)
                productAdapter.submitList(it.coinList)
                binding.recyclerView.scrollToPosition(0)
                hideLoading()
                binding.recyclerView.visible()
                binding.error.root.gone()
                dealWithService()
            }
            if (mIsDialog) {
                StatisticManager.tracePopWindow(
                    "pay_panel_pop",
                    winTitle = "付费面板",
                    moduleId = "5_001",
                    extraParams = mutableMapOf(
                        "box_id" to rechargeParams?.boxId.orEmpty(),
                        "snap_id" to rechargeParams?.contentId.orEmpty(),
                        "chap_id" to rechargeParams?.sectionId.orEmpty(),
                        "chap_no" to rechargeParams?.chapNo.orEmpty()
                    )
                )
            }
            // Runs after each emission so that unfinished purchases are restored once products
            // have loaded.
            queryOrders()
        }
        // Tapping a row and tapping its sl_tips child both start the same purchase.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            queryGapProductDetails(productAdapter.getItem(position))
        }
        productAdapter.addOnItemChildClickListener(R.id.sl_tips) { adapter, view, position ->
            queryGapProductDetails(productAdapter.getItem(position))
        }
        viewModel.getProductList()
        // Posted so that it runs once the view is laid out; the cast needs a LinearLayout parent.
        binding.recyclerView.post {
            val params = binding.recyclerView.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 20.dpToPx()
        }
        // A failed load hides the list and shows the error view, whose retry button reloads the
        // list.
        viewModel.productListErrorLiveData.observe(this@ProductFragment) {
            hideLoading()
            binding.recyclerView.gone()
            binding.error.root.visible()
        }
        binding.error.tvRetry.click {
            showLoading()
            viewModel.getProductList()
        }

        // The order number is stored before payGoogle so that failure reports and traces can
        // include it.
        viewModel.createOrderLiveData.observe(this@ProductFragment) {
            mCurrentOrderNumber = it
            payGoogle(mCurrentProduct, it)
        }

        viewModel.verifiedPurchaseLiveData.observe(this@ProductFragment) {
            it ?: return@observe
            // Type 5 purchases (subscriptions) are acknowledged; all others are consumed. The
            // results come back through mGoogleBillingListener.
            if (it.productType == 5) {
                billHelper.onAcknowledgePurchase(mGoogleBillingListener, it.purchase)
            } else {
                billHelper.onConsumeAsync(mGoogleBillingListener, it.purchase)
            }
        }

        viewModel.verifyOrderLiveData.observe(this@ProductFragment) {
            // On success it toasts, posts true to the "get_user_info" and "pay_success" events,
            // and resets the restore retry counter. Any other value is shown inside the error
            // toast.
            if (it == true) {
                toastOnUi(
                    this@ProductFragment,
                    AppConfig.i18n?.pay_success ?: getString(R.string.pay_success),
                )
                LiveEventBus.get<Boolean>("get_user_info").post(true)
                LiveEventBus.get<Boolean>("pay_success").post(true)
                mPayTimes = 0
            } else {
                toastOnUi(
                    this@ProductFragment,
                    String.format("%s[%s]", getString(R.string.net_error_intro), it)
                )
            }
        }
    }

    /**
     * Restores the service icon to its contact-based visibility and hides the help overlay.
     */
    private fun hideServiceGuide() {
        binding.icService.visible(AccountManager.showContact())
        binding.ivNeedHelp.visible(false)
        binding.ivMask.visible(false)
    }

    private fun showServiceGuide() {
        // Needed because this is called from billing callbacks that can arrive after the fragment
        // is removed.
        if (!isAdded) return
        // Shown only when the view model allows it and the guide is not already visible; tapping
        // the mask closes it.
        if (viewModel.canShowTipsGuide() && binding.ivNeedHelp.visibility != View.VISIBLE) {
            binding.icService.visibility = View.INVISIBLE
            binding.ivNeedHelp.visible()
            binding.ivMask.visible()

            binding.ivMask.click {
                hideServiceGuide()
            }
        }
    }

    /**
     * Set from createOrderLiveData and read by failure reports and traces; it keeps the last order
     * number until the next order replaces it.
     */
    var mCurrentOrderNumber: String? = null

    private fun toastErrorMessage(errCode: String?) {
        toastOnUi(
            this,
            String.format("%s [%s]", getString(R.string.net_error_intro), errCode)
        )
    }

    /**
     * Public restore entry. The restore pass starts two seconds later, and its response hides the
     * loading shown here.
     */
    fun clickRestore() {
        showLoading()
        binding.recyclerView.postDelayed(
            {
                queryOrders()
            },
            2000
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        // Closes the billing connection opened in onFragmentCreated and drops pending reconnect
        // messages, so none of them runs after destruction.
        GoogleBillingManager.endConn()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Argument keys read in onFragmentCreated.
         */
        const val IS_DIALOG = "isDialog"
        const val RECHARGE_PARAMS = "rechargeParams"
        private const val TAG = "RechargeFragment"
    }
}
