/*
 * Shows a recharge screen, as a full page or a dialog, that lists coin and subscription products
 * loaded by PaymentViewModel and starts PayNoUiActivity when one is tapped. On view creation it
 * creates the billing client and registers a setup listener whose callback runs queryOrders, which
 * sends pending purchases to the view model for verification. The products LiveData rebuilds the
 * adapter rows in a fixed order, while the error LiveData swaps the list for a retry view.
 * onDestroyView undoes the setup: it cancels adapter countdowns, drops pending handler messages
 * and ends the billing connection.
 */
package com.elneren.app.ui.payments.product.v2

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.ViewModelBaseFragment
import com.elneren.app.consts.ProductItemType
import com.elneren.app.data.response.ProductV2Item
import com.elneren.app.databinding.FgRechargeV2Binding
import com.elneren.app.ui.payments.PayNoUiActivity
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.payments.product.ProductDialog
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.StringUtils
import com.elneren.app.utils.WeakRefHandler
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.gone
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.visible
import com.elneren.app.utils.pay.BillingCallBackListener
import com.elneren.app.utils.pay.GoogleBillHelper
import com.elneren.app.utils.pay.GoogleBillingManager
import com.elneren.app.utils.pay.GoogleBillingSetupListener
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment
import java.lang.ref.WeakReference

class ProductV2Fragment : ViewModelBaseFragment<PaymentViewModel>(R.layout.fg_recharge_v2) {

    companion object {
        private const val TAG = "RechargeV2Fragment"
        /**
         * Argument key; when true, the activity banner and tips rows are left out and click
         * tracing uses the page name "recharge".
         */
        const val IS_DIALOG = "isDialog"
    }

    private val binding: FgRechargeV2Binding by viewBindingFragment()

    override val viewModel: PaymentViewModel by viewModels()

    private val billHelper: GoogleBillHelper = GoogleBillHelper()

    /**
     * Read by the lazy productAdapter when it is first created, so it has to be set from the
     * arguments before the adapter is first touched.
     */
    var mIsDialog = false

    /**
     * Set in onFragmentCreated and cleared in onDestroyView.
     */
    private var billingSetupListener: WeakReference<GoogleBillingSetupListener>? = null

    var rechargeParams: ProductDialog.Params? = null

    /**
     * Each message it handles restarts the billing connection; onDestroyView removes every pending
     * message.
     */
    private val handler: Handler = WeakRefHandler(this, object : WeakRefHandler.IHandlerMessageByRef<ProductV2Fragment> {
        override fun handleMessageByRef(ref: ProductV2Fragment, msg: Message?) {
            GoogleBillingManager.startConn()
        }
    })

    /**
     * Built on first access; the first lambda reloads products under a loading indicator, and the
     * second handles a tap on a product.
     */
    private val productAdapter: ProductV2Adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductV2Adapter(requireActivity(), mIsDialog, {
            showLoading()
            viewModel.getProductList()
        }) { product ->
            val productType = viewModel.getProductType(product.extendProductId.toString())
            val pid = product.id.toString()
            val extendProductId =product.extendProductId.toString()
            val basePlanId = product.basePlanId
            val offerId = product.offerId
            PayNoUiActivity.payForResult(
                this@ProductV2Fragment,
                pid,
                extendProductId,
                basePlanId,
                offerId,
                productType,
                rechargeParams
            ) {
                // The guide appears only when the result carries data and "verify" is false; a
                // missing extra reads as false, while null data gives null and nothing is shown.
                val isSuc = it.data?.getBooleanExtra("verify", false)
                isSuc?.let {
                    if (!it) showServiceGuide()
                }
                DLog.e("PayNoUiActivity result: $isSuc")
            }

            val mPage = when {
                mIsDialog -> "recharge"
                else -> getString(R.string.h_page_name_product)
            }
            // A missing price counts as "0", and elementType is the price times 100, truncated to
            // an integer, so 2.5 becomes "250".
            val mPrice = StringUtils.extractNumber(StringUtils.getProductPrice(product) ?: "0")
            StatisticManager.traceElementClick(mPage, moduleId = "5_001", elementType = (mPrice * 100).toInt().toString(), elementName = if (productType == 2) "pay_panel_coin_click" else "pay_panel_subscribe_click", elementTitle = if (productType == 2) "金币充值点击" else "订阅点击", extraParams = mutableMapOf(
                "coin" to product.coinsBuy.toString(),
                "gear_id" to product.id.toString(),
                "strategy_id" to product.strategyId.toString()
            ))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Countdowns are cancelled before the rest of the teardown; this must stay paired with the
        // createClient and showLoading calls made in onFragmentCreated.
        productAdapter.cancelAllCountdowns()
        super.onDestroyView()
        hideLoading()
        billingSetupListener = null
        handler.removeCallbacksAndMessages(null)
        GoogleBillingManager.endConn()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Once setup finishes, the listener registered below calls queryOrders, so an app start
        // restores purchases without user action.
        GoogleBillingManager.createClient(ReelsApp.instance)
        billingSetupListener = WeakReference(object : GoogleBillingSetupListener {
            override fun onBillingSetupFinished() {
                queryOrders()
            }
        })
        // get() returns the object created just above, which is still strongly referenced at this
        // point.
        GoogleBillingManager.setBillingSetupListener(billingSetupListener!!.get())
        showLoading()
        //初始化recyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        //判断是弹窗还是页面
        mIsDialog = arguments?.getBoolean(IS_DIALOG) == true
        rechargeParams = arguments?.getParcelable("rechargeParams")
        //请求商品列表
        viewModel.productsLiveData.observe(this) { model ->
            model?.let { response ->
                val list = arrayListOf<ProductV2Item>()
                // Rows are appended in on-screen order: banner, coins, subscriptions, tips.
                val coinList = response.coinList ?: emptyList()
                // The banner needs page mode and an activityUrl on the first coin product.
                if (!mIsDialog && coinList.isNotEmpty() && !TextUtils.isEmpty(coinList[0].activityUrl)) {
                    list.add(ProductV2Item(ProductItemType.ACTIVITY))
                }
                //Coin top up
                if (response.coinList?.size != 0) {
                    list.add(ProductV2Item(ProductItemType.IN_APP_PRODUCT, products = response.coinList))
                }
                //Subscription
                if (response.subscribeList?.size != 0) {
                    list.add(
                            ProductV2Item(ProductItemType.SUBS_PRODUCT, products = response.subscribeList)
                    )
                }
                //Restore
                if (!mIsDialog) {
                    list.add(ProductV2Item(ProductItemType.TIPS))
                }
                // The adapter is reattached on every emission, and scrolling to position 0 makes a
                // refreshed list start at its first row.
                binding.recyclerView.adapter = productAdapter
                productAdapter.submitList(list)

                binding.recyclerView.scrollToPosition(0)
                binding.recyclerView.visible()
                binding.error.root.gone()
                dealWithService()
                hideLoading()
            }
            // In dialog mode the pop-up is traced on every emission, even a null one; missing
            // params are sent as empty strings.
            if (mIsDialog) {
                StatisticManager.tracePopWindow(
                        "pay_panel_pop", "付费面板", moduleId = "5_001",
                        extraParams = mutableMapOf(
                                "box_id" to (rechargeParams?.boxId ?: ""),
                                "snap_id" to (rechargeParams?.contentId
                                        ?: ""),
                                "chap_id" to (rechargeParams?.sectionId
                                        ?: ""),
                                "chap_no" to (rechargeParams?.chapNo ?: "")
                        )
                )
            }
        }
        // Leave a small gap below the product list once it is laid out
        binding.recyclerView.post {
            (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 8.dpToPx()
        }
        // Loading, shown at creation or on retry, is hidden by either this observer or the success
        // observer.
        viewModel.productListErrorLiveData.observe(this) {
            hideLoading()
            binding.recyclerView.gone()
            binding.error.root.visible()
        }
        binding.error.tvRetry.click {
            showLoading()
            viewModel.getProductList()
        }
        // First load; the retry button and the adapter's retry lambda call the same method.
        viewModel.getProductList()
    }

    private fun dealWithService() {
        // Server-provided i18n text takes precedence over the bundled string resources.
        binding.tvPayService.text =
                AppConfig.i18n?.customer_service ?: getString(R.string.customer_service)
        binding.tvPayIssue.text =
                AppConfig.i18n?.payment_issues_link ?: getString(R.string.payment_issues_link)
        // whatsapp
        binding.tvPayService.click {
            AppUtils.openWhatsAppContact(requireActivity(), AccountManager.getServiceContact())
        }
        // The service icon is shown only when AccountManager allows contact.
        binding.icService.visible(AccountManager.showContact())
    }

    /*Recovery payment*/
    private fun queryOrders() {
        // Each callback delivers one batch of purchases together with its product type, "subs" or
        // "inapp".
        billHelper.queryOrders(object : BillingCallBackListener<List<Purchase>> {
            override fun onResponse(data: List<Purchase>, skuType: String) {
                //Skip without ordering
                if (data.isEmpty()) return
                var isHasOrder = false
                // No early exit happens inside this block, so every purchase in the batch is
                // processed.
                run {
                    data.forEach {
                        // Subscription product flow
                        if (skuType == "subs" && !it.isAcknowledged) {
                            isHasOrder = true
                            showLoading()
                            viewModel.verifyOrder(
                                    it.products[0],
                                    it,
                                    5
                            ) {
                                hideLoading()
                            }
                        }
                        // Coin product flow
                        if (skuType == "inapp") {
                            isHasOrder = true
                            showLoading()
                            viewModel.verifyOrder(
                                    it.products[0],
                                    it,
                                    2
                            ) {
                                hideLoading()
                            }
                        }
                    }
                }
                // The toast shows when at least one verification started; for a subs batch whose
                // purchases are all acknowledged, only the log line runs.
                if (isHasOrder) {
                    toastOnUi("Order is restoring")
                } else {
                    DLog.e("There are no orders to be restored")
                }
            }
        })
    }

    /**
     * Returns early if the fragment is detached, if the view model declines, or if the guide is
     * already showing.
     */
    fun showServiceGuide() {
        if (!this.isAdded) return
        if (!viewModel.canShowTipsGuide()) return
        if (binding.ivNeedHelp.visibility == View.VISIBLE) return
        // INVISIBLE rather than gone keeps the icon's layout space while the help image and mask
        // cover it.
        binding.icService.visibility = View.INVISIBLE
        binding.ivNeedHelp.visible()
        binding.ivMask.visible()
        binding.ivMask.click {
            hideServiceGuide()
        }
    }

    private fun hideServiceGuide() {
        // Undoes showServiceGuide and brings back the icon according to the same contact setting
        // dealWithService uses.
        binding.icService.visible(AccountManager.showContact())
        binding.ivNeedHelp.visible(false)
        binding.ivMask.visible(false)
    }

    /**
     * Manual restore: shows loading, then queries purchases after a 1000 ms delay posted on the
     * list view.
     */
    fun clickRestore() {
        showLoading()
        binding.recyclerView.postDelayed({
            queryOrders()
        }, 1000)
    }
}
