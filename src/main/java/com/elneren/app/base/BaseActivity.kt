/*
 * Base activity for screens built from a view binding. onCreate runs a fixed sequence: it disables
 * autofill, sets up the system bars, installs vb.root as content, syncs the title bar with
 * multi-window state, subscribes to events and then calls the subclass hook onActivityCreated. The
 * onResume and onPause pair reports page views and stay time to StatisticManager through the
 * shared mAppearTime field. Back presses open MainActivity when it is not already tracked. A
 * "show_loading" bus event drives a reused loading dialog, and the billing queries fill
 * AppConfig's price map and subscription list.
 */
package com.elneren.app.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.consts.AppConst
import com.elneren.app.consts.GoogleProductIds
import com.elneren.app.data.response.GoogleProductResp
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.widget.LoadingDialog
import com.elneren.app.ui.widget.TitleBar
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.DLog
import com.elneren.app.utils.ManifestUtils
import com.elneren.app.utils.applyOpenTint
import com.elneren.app.utils.disableAutoFill
import com.elneren.app.utils.hideSoftInput
import com.elneren.app.utils.runOnUI
import com.elneren.app.utils.setLightStatusBar
import com.elneren.app.utils.setNavigationBarColorAuto
import com.elneren.app.utils.setStatusBarColorAuto
import com.elneren.app.utils.toFullScreen
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.pay.GoogleBillingManager
import com.elneren.app.utils.trace.StatisticManager
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import splitties.init.appCtx
import splitties.resources.color

abstract class BaseActivity<VB : ViewBinding>
constructor(
	private val fullScreen: Boolean = true,
	private val transparent: Boolean = false,
	private val fitI18n: Boolean = true,
) : AppCompatActivity(), IPage {

	abstract val vb: VB

	companion object {

		val TAG: String = Companion::class.java.name

		/**
		 * Runs on the billing client's callback. When the response code is not OK, it only logs.
		 * For a subscription, the map price is the first phase of the first offer, so with phases
		 * [intro "$0.99", base "$9.99"] productMap stores "$0.99".
		 */
		private fun handleProductDetails(
			productType: String,
			billingResult: BillingResult,
			list: List<ProductDetails?>?,
		) {
			DLog.d(
				"GBilling",
				"开始商品查询 $productType code= ${billingResult.responseCode} 查询结果 = ${billingResult.responseCode == BillingClient.BillingResponseCode.OK}"
			)
			if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
				list?.forEach { productDetail ->
					val productId = productDetail?.productId
					val price = if (productType == "inapp") {
						productDetail?.oneTimePurchaseOfferDetails?.formattedPrice
					} else {
						// The chain of safe calls yields null when there is no offer or no phase,
						// and the guard below then skips the map entry.
						productDetail?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
					}
					if (productId != null && price != null) {
						AppConfig.productMap[productId] = price
					}

					if (productType == "subs" && productDetail != null) {
						productDetail.subscriptionOfferDetails?.forEach {
							val basePlanId = it.basePlanId
							// The last phase is taken as the regular price. An introductory price
							// is recorded only when there are at least two phases: with phases
							// ["$0.99", "$9.99"] this gives price "$9.99" and intro "$0.99", while
							// a single phase "$9.99" gives intro null.
							val price = it.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice
							val introducePrice =
								if (it.pricingPhases.pricingPhaseList.size > 1) it.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice else null
							val threeDayPrice = it.pricingPhases.pricingPhaseList.firstOrNull()

							// One entry is added per offer of the product, so a product with a
							// base plan and two offers adds three entries.
							AppConfig.subscriptions.add(
								GoogleProductResp(
									productDetail.productId,
									basePlanId,
									it.offerId,
									price,
									introducePrice,
								)
							)
						}
					}
				}
				DLog.d("GBilling", "商品查询结果数量$productType = ${AppConfig.productMap.size}")
			}
		}

		/**
		 * A null intent returns right after the log line, without starting anything.
		 */
		@JvmStatic
		fun startActivityCompat(context: Context, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
			if (intent == null) return
			context.startActivity(intent)
		}
	}


	/**
	 * Holds 0 until the first onResume, so tracePageTime reports nothing for a pause that has no
	 * resume before it.
	 */
	var mAppearTime: Long = 0L

	public override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before super.onCreate, so autofill is already off on the decor view before any view
		// state is restored.
		window.decorView.disableAutoFill()
		super.onCreate(savedInstanceState)
		setupSystemBar()
		// Reading vb here requires the subclass binding to be ready before onActivityCreated runs.
		setContentView(vb.root)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			findViewById<TitleBar>(R.id.title_bar)?.onMultiWindowModeChanged(isInMultiWindowMode, fullScreen)
		}
		// Observers are registered before onActivityCreated, so the subclass can already post
		// "show_loading" there.
		observeEvent()
		onActivityCreated(savedInstanceState)
		if (fitI18n) {
			adaptI18n()
		}
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// The title bar and the system bars are both recomputed, because the full-screen choice
		// depends on multi-window state.
		findViewById<TitleBar>(R.id.title_bar)?.onMultiWindowModeChanged(isInMultiWindow(), fullScreen)
		setupSystemBar()
	}

	override fun adaptI18n() {
	}

	override fun onCreateView(
		parent: View?,
		name: String,
		context: Context,
		attrs: AttributeSet,
	): View? {
		// Checked for each view as it is inflated. When a view named in AppConst.menuViewNames
		// sits two levels inside a FrameLayout, that grandparent gets the default background
		// colour.
		if (name in AppConst.menuViewNames && parent?.parent is FrameLayout) {
			(parent.parent as View).setBackgroundColor(appCtx.color(R.color.h_default_background))
		}
		return super.onCreateView(parent, name, context, attrs)
	}

	@RequiresApi(Build.VERSION_CODES.O)
	override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
		super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
		findViewById<TitleBar>(R.id.title_bar)?.onMultiWindowModeChanged(isInMultiWindowMode, fullScreen)
		setupSystemBar()
	}

	private fun isInMultiWindow(): Boolean {
		// Below API 24 the platform has no multi-window mode, so this reports false.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) isInMultiWindowMode else false
	}

	public override fun attachBaseContext(newBase: Context) {
		// The wrapped context becomes this activity's base, so the resources the activity loads
		// come through it.
		super.attachBaseContext(ContextWrapper.wrapContext(newBase))
	}

	public override fun onPause() {
		super.onPause()
		tracePageTime()
	}

	public override fun onResume() {
		super.onResume()
		tracePageShow()
		mAppearTime = System.currentTimeMillis()
	}

	open fun setupSystemBar() {
		// Full screen is applied only outside multi-window. The bar colours are set in both cases.
		if (fullScreen && !isInMultiWindow()) {
			toFullScreen()
		}
		setStatusBarColorAuto(appCtx.color(R.color.status_bar_bag), false, fullScreen)
		setLightStatusBar(false)
		upNavigationBarColor()
	}


	override fun finish() {
		currentFocus?.hideSoftInput()
		AppLifecycleCallback.onActivityFinished(this)
		super.finish()
	}

	@Deprecated("")
	override fun onBackPressed() {
		handleBackPressed()
	}

	open fun handleBackPressed() {
		//返回键为握最近打开的页面则跳Home
		val isExistMainAct = AppLifecycleCallback.isExistActivity(MainActivity::class.java)
		if (!isExistMainAct) {
			val intent = Intent(this, MainActivity::class.java)
			intent.flags =
				Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
			startActivityCompat(this, intent)
			finish()
		} else {
			super.onBackPressed()
		}
	}

	fun forbidScreenShot(isForbid: Boolean) {
		// Returns early when FLAG_SECURE already matches the request, which avoids a redundant
		// window attribute update.
		if (isForbid == (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)) {
			return
		}
		if (isForbid) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
		}
	}

	/**
	 * 添加屏幕常亮状态
	 * @param on        是否常亮
	 */
	fun keepScreenOn(on: Boolean) {
		// Same early return as forbidScreenShot, here for FLAG_KEEP_SCREEN_ON.
		if (on == (window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)) {
			return
		}
		if (on) {
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		}
	}

	/**
	 * 如果页面不是以应用名称命名，一定要重写此方法
	 */
	open val pageName: String by lazy {
		// Falls back to an empty string when the manifest has no label.
		ManifestUtils.getLabel(this) ?: ""
	}

	abstract fun onActivityCreated(savedInstanceState: Bundle?)

	open fun tracePageShow() {
		// A screen whose label equals the app name is reported under the h_page_start string
		// instead.
		val name: String = if (pageName == getString(R.string.my_app_name)) {
			getString(R.string.h_page_start)
		} else {
			pageName
		}
		StatisticManager.tracePageShow(name, AppLifecycleCallback.getRouteSource(this))
	}

	open fun tracePageTime() {
		if (mAppearTime > 0) {
			// Example: resumed at 10,000 ms and paused at 13,500 ms reports a stay of 3,500 ms.
			val stayTime = System.currentTimeMillis() - mAppearTime
			StatisticManager.tracePageTime(pageName, stayTime)
		}
	}

	final override fun onCreateOptionsMenu(menu: Menu): Boolean {
		return onCompatCreateOptionsMenu(menu)
	}

	open fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
		return super.onCreateOptionsMenu(menu)
	}

	final override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar home button always finishes the screen with its transition. Every other item
		// goes to onCompatOptionsItemSelected, because this method is final.
		if (item.itemId == android.R.id.home) {
			supportFinishAfterTransition()
			return true
		}
		return onCompatOptionsItemSelected(item)
	}

	open fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
		return super.onOptionsItemSelected(item)
	}

	override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
		menu.applyOpenTint(this)
		return super.onMenuOpened(featureId, menu)
	}

	override fun observeEvent() {
		val showLoadingObserver = Observer<Boolean> {
			if (it) {
				showLoading()
			} else {
				hideLoading()
			}
		}
		// The observer is bound to this activity's lifecycle, so events are delivered only while
		// the activity is active.
		LiveEventBus
			.get("show_loading", Boolean::class.javaObjectType)
			.observe(this, showLoadingObserver)
	}

	private var mLoadingDialog: LoadingDialog? = null

	@Synchronized
	override fun showLoading() {
		runOnUI {
			vb
			// The dialog is created once and reused. It is not shown while the activity is
			// finishing or when it is already showing.
			if (mLoadingDialog == null) {
				mLoadingDialog = LoadingDialog(this).instance(this)
			}
			if (!isFinishing) {
				if (mLoadingDialog?.isShowing == false) {
					mLoadingDialog?.show()
				}
			}
		}
	}


	override fun hideLoading() {
		// Any exception thrown by dismiss is swallowed, so hiding is harmless when no dialog
		// exists or the window is gone.
		runCatching {
			mLoadingDialog?.dismiss()
		}
	}


	private fun queryProductDetails(productIds: List<String>, productType: String) {
		// Every id is sent with the same product type. When billingClient is null, no query is
		// made and handleProductDetails never runs.
		val prodIdList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
		for (productId in productIds) {
			prodIdList.add(
				QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
					.setProductType(productType).build()
			)
		}
		val queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder().setProductList(
				prodIdList
			).build()
		GoogleBillingManager.billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, list ->
			handleProductDetails(productType, billingResult, list)
		}
	}

	fun queryProductDetailsAsync() {
		DLog.d("GBilling", "商品初始数量 = ${AppConfig.productMap.size}")

		val subProducts = AppConfig.subsList
		val oneTimeProducts = AppConfig.inAppList

		lifecycleScope.launch(Dispatchers.IO) {
			// Both queries only dispatch requests. awaitAll returns once both are dispatched, and
			// the results arrive later through the billing callbacks.
			val deferred1 = async {
				queryProductDetails(
					subProducts.ifEmpty { GoogleProductIds.SUBS_ID },
					BillingClient.ProductType.SUBS
				)
			}
			val deferred2 = async {
				queryProductDetails(
					oneTimeProducts.ifEmpty { GoogleProductIds.IN_APP_ID },
					BillingClient.ProductType.INAPP
				)
			}
			awaitAll(deferred1, deferred2)
		}
	}

	/**
	 * Called from setupSystemBar on each system-bar refresh. Subclasses override it to change the
	 * navigation bar colour.
	 */
	open fun upNavigationBarColor() {
		setNavigationBarColorAuto(appCtx.color(R.color.h_black))
	}
}
