/*
 * Hosts the main tab screen, where a ViewPager of four tab fragments is kept in step with a bottom
 * navigation menu, and takes in attribution and deep-link data once login succeeds.
 * onActivityCreated registers an observer on loginLiveData. When it reports true, the observer
 * passes the clipboard, the AppsFlyer conversion data, the app-open attribution and the deep-link
 * result held on ReelsApp.instance through configConversionData, and sends faceBookReferrerString
 * through bindAppIdV2. It then attaches the pager adapter, the nav listeners, the product query
 * and the heartbeat. realPositions is the one index order shared by the pager adapter, tab
 * switching and the nav menu. Event-bus observers handle restart, foreground, re-login, tab change
 * and trace requests, mostly inside safeUIOperation.
 */
package com.elneren.app.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.google.android.material.navigation.NavigationBarView
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseListener
import com.elneren.app.base.ViewModelBaseActivity
import com.elneren.app.consts.AppConst
import com.elneren.app.databinding.ActMainBinding
import com.elneren.app.ui.debug.DebugInfoActivity
import com.elneren.app.ui.main.channel.ChannelFragment
import com.elneren.app.ui.main.discover.DiscoverFragment
import com.elneren.app.ui.main.home.floatview.HomeFloatWindowManager
import com.elneren.app.ui.main.home.floatview.IGlobalFloatWindowConfig
import com.elneren.app.ui.main.me.MeFragment
import com.elneren.app.ui.main.me.MeViewModel
import com.elneren.app.ui.main.prompt.HomePromptViewModel
import com.elneren.app.ui.payments.PaymentViewModel
import com.elneren.app.ui.welfare.WelfareInFragment
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.GSON
import com.elneren.app.utils.HeartbeatManager
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.ReferrerUtil
import com.elneren.app.utils.WeakRefHandler
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.fonts.FontUtils
import com.elneren.app.utils.getClipText
import com.elneren.app.utils.getPrefBoolean
import com.elneren.app.utils.gone
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.pay.GoogleBillingManager
import com.elneren.app.utils.pay.GoogleBillingSetupListener
import com.elneren.app.utils.push.AppPushService
import com.elneren.app.utils.push.OpenPushDialog
import com.elneren.app.utils.putPrefBoolean
import com.elneren.app.utils.sendToClip
import com.elneren.app.utils.setStatusBarColorAuto
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.viewBindingActivity
import com.elneren.app.utils.visible

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import splitties.init.appCtx
import splitties.resources.color

/**
 * Hosts the four main tabs in viewPagerMain, driven by navView's menu. Most startup work waits until
 * loginLiveData first reports true.
 */
class MainActivity : ViewModelBaseActivity<ActMainBinding, MainViewModel>(),
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener,
    IGlobalFloatWindowConfig {
    /**
     * handlerThread and backgroundHandler are assigned only in initTaskHandler, so onDestroy
     * checks isInitialized before touching them.
     */
    private lateinit var handlerThread: HandlerThread
    internal lateinit var backgroundHandler: Handler
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Wall-clock millis of the last link routed by dealWithDeepLink; the starting zero makes the
     * first link always pass the 500 ms gap check.
     */
    private var lastDeepLinkOpenTime = 0L

    override val vb by viewBindingActivity(ActMainBinding::inflate)
    override val viewModel by viewModels<MainViewModel>()
    internal val mineViewModel by viewModels<MeViewModel>()
    private val paymentViewModel by viewModels<PaymentViewModel>()
    /**
     * Held weakly and cleared in onDestroy; queryAllProducts re-queries purchases only while the
     * referent exists and reports isReady.
     */
    var billingSetupListener: WeakReference<GoogleBillingSetupListener>? = null
    internal val homePromptViewModel by viewModels<HomePromptViewModel>()

    companion object {
        private const val MESSAGE_TRACE = 1
        // These names are resolved once from appCtx when the companion initializes, and they serve
        // as keys in realPositions, in the "tab" extra and in the change_main_tab event.
        val TAB_HOME: String = appCtx.resources.getString(R.string.h_page_name_home)
        val TAB_DISCOVER: String = appCtx.resources.getString(R.string.h_page_name_discover)
        val TAB_TASK: String = appCtx.resources.getString(R.string.h_page_name_task)
        val TAB_PROFILE: String = appCtx.resources.getString(R.string.h_page_name_my)
    }

    /**
     * Each title uses the text from AppConfig.getI18n() when both the config and its field are
     * non-null, else the bundled string, and then the semi-bold font is applied; it runs from the
     * initI18n callback.
     */
    internal fun adapterPageI18n() {
        val homeMenuItem = vb.navView.menu.findItem(R.id.item_menu_home)
        homeMenuItem.title = AppConfig.getI18n()?.main_tab_home ?: getString(R.string.h_main_tab_home)
        val discoverMenuItem = vb.navView.menu.findItem(R.id.item_menu_discover)
        discoverMenuItem.title = AppConfig.getI18n()?.main_tab_discover ?: getString(R.string.h_main_tab_discover)
        val taskMenuItem = vb.navView.menu.findItem(R.id.item_menu_task)
        taskMenuItem.title = AppConfig.getI18n()?.main_tab_task ?: getString(R.string.h_main_tab_task)
        val profileMenuItem = vb.navView.menu.findItem(R.id.item_menu_profile)
        profileMenuItem.title = AppConfig.getI18n()?.main_tab_my ?: getString(R.string.h_main_tab_my)

        FontUtils.applyFontToMenuItem(this, homeMenuItem, AppConfig.FONT_JOSE_SEMI_BOLD)
        FontUtils.applyFontToMenuItem(this, discoverMenuItem, AppConfig.FONT_JOSE_SEMI_BOLD)
        FontUtils.applyFontToMenuItem(this, taskMenuItem, AppConfig.FONT_JOSE_SEMI_BOLD)
        FontUtils.applyFontToMenuItem(this, profileMenuItem, AppConfig.FONT_JOSE_SEMI_BOLD)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Before login reports anything, currentPageName falls back to screenName, and that is
        // empty until a nav item is selected; the window stays hidden until the login observer
        // shows it.
        HomeFloatWindowManager.refreshStatus(this.currentPageName())
        HomeFloatWindowManager.showWindow(false)
        vb.apply {
            // The install referrer read and ad init start before login, unlike the attribution
            // steps inside the observer.
            installReferrer()
            adInitAction()

            setStatusBarColorAuto(appCtx.color(R.color.h_transparent), true, true)
            // errorView is shown only for an exact false, so null and true both hide it, while the
            // logo and nav bar change the same way on every emission.
            viewModel.loginLiveData.observe(this@MainActivity) { isLogin ->
                vb.errorView.visible(isLogin == false)
                vb.ivLogo.gone()
                vb.navView.visible()
                if (isLogin == true) {
                    // The flag defaults to true and configClipBoard sets it false, so the
                    // clipboard is read once until preferences are cleared.
                    if (PreferencesUtil.getBoolean("get_app_clip_board", true)) {
                        configClipBoard()
                    }
                    //观察AppsFlyers事件
                    observeAppsFlyerConversionData()
                    observeAppOpenAttribution()
                    observeDeepLink()
                    //获取facebook 渠道买量数据
                    configFBInstallReferrer()
                    mineViewModel.getUserInfo(ConversionUserInfoCallback)
                    vb.navView.itemIconTintList = null
                    // With the limit equal to the tab count (4), every tab fragment stays created;
                    // the adapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the
                    // visible one.
                    vb.viewPagerMain.offscreenPageLimit = realPositions.size
                    vb.viewPagerMain.adapter = mPageAdapter
                    vb.navView.setOnItemSelectedListener(this@MainActivity)
                    vb.navView.setOnItemReselectedListener(this@MainActivity)
                    // A missing extra opens the home tab, and a name not in realPositions is
                    // ignored by tryChangeTabByPageName.
                    val tabName = intent?.extras?.getString("tab") ?: TAB_HOME
                    tryChangeTabByPageName(tabName)
                    queryAllProducts()
                    HeartbeatManager.init(viewModel)

                    //拉取更多页面弹窗配置数据
                    homePromptViewModel.promptData.removeObservers(this@MainActivity)
                    homePromptViewModel.promptData.observe(this@MainActivity) {
                        PromptPopupCallback(this@MainActivity)(it)
                    }

                    homePromptViewModel.refreshPromptData()

                    // The window is shown only now, and then refreshed with the real page name
                    // from the selected tab.
                    HomeFloatWindowManager.showWindow(true)
                    HomeFloatWindowManager.refreshStatus(this@MainActivity.currentPageName())

                } else {
                    // On failure the loading state ends, and a non-empty forbidden code is shown
                    // in the error view.
                    hideLoading()
                    //账号被拉黑判断
                    if (!TextUtils.isEmpty(AppConfig.getForbiddenUserCode())) {
                        vb.errorView.setExtErrorInfo(AppConfig.getForbiddenUserCode())
                    }
                }


            }

            // Login starts only after getAppConfig invokes its callback, so the config is loaded
            // before the first login attempt.
            viewModel.getAppConfig {
                viewModel.login()
            }

            // 连续点击图片超过 5 次时提示封禁码
            var count = 0
            // count lives in the closure and is shared by every click, so the first through fifth
            // clicks do nothing and the sixth and each later click toasts the code.
            vb.errorView.setImageClickListener {
                if (++count > 5) {
                    toastOnUi(AppConfig.getForbiddenUserCode())
                }
            }

            // Retry shows loading again; the login observer hides it when the result is false.
            vb.errorView.setOnRetryClickListener {
                showLoading()
                viewModel.login()
            }

            // The result is only stored here; observeDeepLink reads it when loginLiveData reports
            // true and then clears it.
            AppsFlyerLib.getInstance()
                .subscribeForDeepLink { deepLinkResult ->
                    ReelsApp.instance.appDeepLinkResult = deepLinkResult
                }

            // This is posted so the boot intent is handled after the current message, once
            // viewPagerMain is attached.
            vb.viewPagerMain.post {
                AppPushService.appBootIntent(intent, this@MainActivity)
            }

            //后台定时任务
            initTaskHandler()

            // Tab titles are set from the current config first, and then getI18n fetches texts and
            // hands them to PageI18nAction.
            viewModel.initI18n {

                //页签国际化
                adapterPageI18n()

                //获取多语言
                viewModel.getI18n(PageI18nAction(this@MainActivity))

            }
        }

    }


    private fun initTaskHandler() {
        handlerThread = HandlerThread("BackgroundHandlerThread").apply {
            start()
        }

        // Messages are delivered through TaskMessageHandler on the looper of the thread started
        // above.
        backgroundHandler = WeakRefHandler(handlerThread.looper, this, TaskMessageHandler())

        // The first MESSAGE_TRACE fires after 15000 ms; onDestroy drops it if it is still pending.
        backgroundHandler.sendEmptyMessageDelayed(MESSAGE_TRACE, 15000)
    }

    /**
     * It maps the selected nav item id back to the same string resources behind TAB_*; an
     * unmatched id yields an empty string.
     */
    val screenName: String
        get() {
            return when (vb.navView.selectedItemId) {
                R.id.item_menu_home -> {
                    resources.getString(R.string.h_page_name_home)
                }

                R.id.item_menu_discover -> {
                    resources.getString(R.string.h_page_name_discover)
                }

                R.id.item_menu_task -> {
                    resources.getString(R.string.h_page_name_task)
                }

                R.id.item_menu_profile -> {
                    resources.getString(R.string.h_page_name_my)
                }

                else -> ""
            }

        }


    override val pageName: String
        get() = screenName

    /**
     * Only an exact false hides the page name; a login value that is still null falls through to
     * screenName.
     */
    override fun currentPageName(): String {
        if (viewModel.loginLiveData.value == false) {
            return ""
        }
        return screenName
    }

    /**
     * The block is skipped once the activity is finishing or destroyed, and any Exception it
     * throws is logged and swallowed.
     */
    private fun safeUIOperation(operation: () -> Unit) {
        if (!isFinishing && !isDestroyed) {
            try {
                operation()
            } catch (e: Exception) {

                e.printStackTrace()
            }
        }
    }

    override fun observeEvent() {
        super.observeEvent()
        // Both keys share one handler, so account deletion restarts the app the same way recreate
        // does.
        observeEvent<Boolean>(*arrayOf(
            "recreate_app", "account_delete"
        )) {
            safeUIOperation {
                // All preferences are wiped before the process is killed, including the one-time
                // flags for the clipboard, install referrer and afCanLeadToPlayer; the chosen
                // language stays, so the restarted app asks for its texts.
                val language = PreferencesUtil.getString("language")
                PreferencesUtil.clear()
                PreferencesUtil.putString("language", language)
                // The event value and this activity are handed to AppRestartAction, which is
                // invoked at once.
                AppRestartAction(it, this)()
            }
        }
        observeEvent<Boolean>(*arrayOf(
            "app_back_to_foreground"
        )) {
            safeUIOperation {
                // Returning to the foreground refreshes user info and product data before
                // AppOpenedAction runs.
                mineViewModel.getUserInfo(ConversionUserInfoCallback)
                queryAllProducts()
                AppOpenedAction(it, this)()
            }
        }
        // This handler is not wrapped in safeUIOperation; a throw from login is swallowed, and
        // loading stays shown.
        observeEvent<Boolean>(*arrayOf("login")) {
            showLoading()
            try {
                viewModel.login()
            } catch (e: Throwable) {
            }
        }

        observeEvent<String>(*arrayOf("change_main_tab")) {
            tryChangeTabByPageName(it)
        }

        observeEvent<String>(*arrayOf("send_trace")) {
            safeUIOperation(TraceSendAction(this))
        }
        //观察广告买量 归因信息
        observeEvent<Boolean>(*arrayOf("af_conversation_data")) { loginSuccess ->
            safeUIOperation(AppsFlyerConversionAction(this))
        }

        //观察安装来源 归因信息
        observeEvent<String>(*arrayOf("post_install_referrer")) {
            safeUIOperation(FbInstallReferrerAction(this))
        }
    }

    //adapter for the main tabs
    inner class TabFragmentPageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return realPositions.size
        }

        /**
         * Each fragment gets its pager position and a TabPageResumeObserver carrying its page
         * name; the plain Fragment branch is reached only by a name outside the four TAB_ values.
         */
        override fun getItem(position: Int): Fragment {
            val pageName = getRealPositionPageName(position)
            val fragment = when (pageName) {
                TAB_HOME -> {
                    ChannelFragment(position)
                }

                TAB_TASK -> {
                    WelfareInFragment(position)
                }

                TAB_DISCOVER -> {
                    DiscoverFragment(position)
                }

                TAB_PROFILE -> {
                    MeFragment(position)
                }

                else -> {
                    Fragment()
                }
            }
            fragment.lifecycle.addObserver(TabPageResumeObserver(pageName, this@MainActivity))
            return fragment
        }

        /**
         * A fragment is kept only when its stored position still maps to the tab its class belongs
         * to; for example ChannelFragment at 0 maps to TAB_HOME and stays. A null position or any
         * mismatch returns POSITION_NONE, so the pager rebuilds it.
         */
        override fun getItemPosition(any: Any): Int {
            val tabFragment = any as IMainFragment
            val position = tabFragment.getPosition()
            return position?.let {
                val tab = getRealPositionPageName(it)
                if ((tab == TAB_HOME && any is ChannelFragment) ||
                    (tab == TAB_DISCOVER && any is DiscoverFragment) ||
                    (tab == TAB_TASK && any is WelfareInFragment) ||
                    (tab == TAB_PROFILE && any is MeFragment)
                ) {
                    POSITION_UNCHANGED
                } else POSITION_NONE
            } ?: POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
            // The cast only narrows super's Any return type to Fragment.
            return super.instantiateItem(container, position) as Fragment
        }

    }

    /**
     * A missing promotion_id becomes "0" and a missing ad_type becomes "unknown". A missing
     * deep_link_value is parsed as the text null, which has no query, so contentId and sectionId
     * become empty. Any throw is swallowed so tracing never stops the caller.
     */
    private fun traceDeepLink(conversionDataMap: Map<String, Any?>?) {
        try {
            val deepLinkValue = conversionDataMap?.get("deep_link_value")?.toString()
            val mediaSource = conversionDataMap?.get("media_source")
            val promoteId = conversionDataMap?.get("promotion_id")?.toString() ?: "0"
            val adType = conversionDataMap?.get("ad_type") ?: "unknown"
            val campaignId = conversionDataMap?.get("campaign_ids")?.toString()
            val adId = conversionDataMap?.get("ad_id")?.toString()
            val adGroupId = conversionDataMap?.get("ad_set_id")?.toString()
            val uri = Uri.parse(deepLinkValue.toString())
            val contentId = uri.getQueryParameter("contentId")?: ""
            val sectionId = uri.getQueryParameter("sectionId")?:""
            StatisticManager.traceDeepLink(
                "true",
                adType.toString(),
                mediaSource.toString(),
                deepLinkValue.toString(),
                promoteId,
                contentId,
                sectionId,
                adId.toString(),
                adGroupId ?: "",
                campaignId ?: ""
            )
        }catch (e:Throwable){}
    }

    //prepare conversation data for binding to user Id, and enter app again
    private fun configConversionData(
        conversionDataMap: Map<String, Any?>,
        canLeadToPlayer: Boolean = false,
        fromAf: Boolean = false
    ) {
        // Nothing is sent while logged out; observeAppsFlyerConversionData and
        // configFBInstallReferrer make the same check.
        if (!AccountManager.isLogin()) {
            return
        }
        println("11111111 configAppsFlyers:  $conversionDataMap")
        // Only a Boolean true counts, so a string "true" leaves isFirstLaunch false.
        val isFirstLaunch = conversionDataMap["is_first_launch"] == true
        val deepLinkValue = conversionDataMap["deep_link_value"]
        val promotionId = conversionDataMap["promotion_id"] ?: "0"

        // The first non-null of app_id, appId and the account's id is used, and it is stored only
        // when its text is neither empty nor "0".
        val appId =
            conversionDataMap["app_id"]
                ?: conversionDataMap["appId"]
                ?: AccountManager.getAppId()

        if (!TextUtils.isEmpty(appId.toString()) && !TextUtils.equals(
                "0",
                appId.toString()
            )
        ) {
            AppConfig.setAfAppId(appId.toString())
        }

        // A failure here is swallowed so that bindAppId and sentEvent still run.
        try {
            //发送初次AF归因数据
            viewModel.sendAfConversionData(conversionDataMap)
            //trace deeplink
            traceDeepLink(conversionDataMap)
        }catch (e:Throwable){}

        // ConversionDataHandler receives the source flag, deep link, promotion id and first-launch
        // flag to act on the bind result.
        viewModel.bindAppId(
            conversionDataMap,
            promotionId.toString(),
            ConversionDataHandler(fromAf, deepLinkValue, this, promotionId, isFirstLaunch)
        )


        // The whole map goes out as JSON along with canLeadToPlayer, which only the clipboard and
        // first-launch AppsFlyer paths can set true.
        viewModel.sentEvent(
            GSON.toJson(conversionDataMap), canLeadToPlayer
        )

    }

    /**
     * It does nothing while logged out or when faceBookReferrerString is null or empty. Otherwise
     * the referrer's URL params gain click and install times from the stored Play referrer (if
     * installReferrer has set it) and a fixed promotion_id "0". A non-empty bind result is routed
     * as a deep link after user info is refreshed.
     */
    internal fun configFBInstallReferrer() {
        if (!AccountManager.isLogin()) {
            return
        }
        val faceBookReferrerString = ReelsApp.instance.faceBookReferrerString ?: ""
        if (TextUtils.isEmpty(faceBookReferrerString)) {
            return
        }
        val urlParams = ReferrerUtil.getUrlParams(faceBookReferrerString).toMutableMap()
        if (DebugInfoActivity.googleReferrer != null) {
            urlParams["click_time"] =
                DebugInfoActivity.googleReferrer?.referrerClickTimestampSeconds?.toString() ?: ""
            urlParams["install_time"] =
                DebugInfoActivity.googleReferrer?.installBeginTimestampSeconds?.toString() ?: ""
        }
        urlParams["promotion_id"] = "0"
        viewModel.bindAppIdV2(urlParams, object : BaseListener<String>() {
            override fun callBack(data: String?) {
                mineViewModel.getUserInfo(ConversionUserInfoCallback)
                if (!TextUtils.isEmpty(data)) {
                    dealWithDeepLink(data ?: "", null)
                }
            }
        })
    }

    /**
     * canLeadToPlayer needs all three: first launch, af_status "Non-organic", and
     * afCanLeadToPlayer still at its default true. The pref is then set false, so a later true
     * login emission re-sends the same data with false. The stored data itself is not cleared
     * here.
     */
    internal fun observeAppsFlyerConversionData() {
        if (!AccountManager.isLogin()) {
            return
        }

        ReelsApp.instance.appsFlyerConversionData?.let { afApp ->
            val isFirstLaunch = afApp["is_first_launch"] == true
            val afStatus = afApp["af_status"].toString()
            val canLeadToPlayer = isFirstLaunch
                    && afStatus == "Non-organic"
                    && getPrefBoolean("afCanLeadToPlayer", true) == true
            println(
                "11111  MainActivity收到事件：参数：${AppConst.getAndroidId()} $canLeadToPlayer  $afApp"
            )
            configConversionData(afApp, canLeadToPlayer, true)
            putPrefBoolean("afCanLeadToPlayer", false)
            ReelsApp.instance.isFirstLaunch = false
        }

    }

    /**
     * Consumed once: the field is cleared after a successful send, and a throw leaves it set for
     * the next login.
     */
    private fun observeAppOpenAttribution() {
        ReelsApp.instance.appOpenAttribution?.let {
                try {

                    configConversionData(it, false, false)
                    ReelsApp.instance.appOpenAttribution = null
                } catch (e: Throwable) {
                }
            }
    }

    /**
     * Every key of the click event is copied raw into the conversion map and as text into a fresh
     * debug map. A null deep link still sends an empty map, and the result is cleared only when no
     * exception occurs.
     */
    private fun observeDeepLink() {
        ReelsApp.instance.appDeepLinkResult?.let { deepLinkResult ->
            println("11111111 subscribeForDeepLink  参数：$deepLinkResult")
            try {
                val deepLinkObj: DeepLink? = deepLinkResult.deepLink
                val conversionData = mutableMapOf<String, Any?>()
                DebugInfoActivity.appDeepLinkResult = LinkedHashMap()
                deepLinkObj?.clickEvent?.apply {
                    keys()?.forEach { key ->
                        conversionData[key] = opt(key)
                        DebugInfoActivity.appDeepLinkResult[key] = opt(key)?.toString() ?: ""
                    }
                }
                configConversionData(conversionData, false, false)
                ReelsApp.instance.appDeepLinkResult = null
            } catch (e: Exception) {
                e.printStackTrace()
                println("11111111 subscribeForDeepLink error:  ${e.message}")
            }
        }
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            if (::backgroundHandler.isInitialized) {
                // Pending trace messages are dropped before the thread quits, so none run during
                // teardown; all cleanup failures are swallowed.
                backgroundHandler.removeCallbacksAndMessages(null)
            }
            if (::handlerThread.isInitialized) {
                handlerThread.quitSafely()
            }
            billingSetupListener = null
            GoogleBillingManager.endConn()
            HeartbeatManager.release()
            StatisticManager.setHasSendFirstStartTime(false)
        } catch (_: Throwable) {

        }
    }

    /**
     * Skipping super means the framework saves no view or fragment state for this activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // no state is saved
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemSelected(item: MenuItem): Boolean = vb.run {
        // Returning false below tells NavigationBarView not to select the item itself, so checking
        // it here keeps the bar highlighted.
        item.isChecked = true
        when (item.itemId) {
            R.id.item_menu_home -> {
                // The tab name's index in realPositions is the pager position, for example
                // TAB_DISCOVER gives 1.
                viewPagerMain.setCurrentItem(realPositions.indexOf(TAB_HOME), false)

            }

            R.id.item_menu_discover -> {
                viewPagerMain.setCurrentItem(realPositions.indexOf(TAB_DISCOVER), false)
            }

            R.id.item_menu_task -> {
                viewPagerMain.setCurrentItem(realPositions.indexOf(TAB_TASK), false)
            }

            R.id.item_menu_profile -> {
                viewPagerMain.setCurrentItem(realPositions.indexOf(TAB_PROFILE), false)
            }
        }
        // Time and show events are traced for the change, and mAppearTime is reset to start timing
        // the new tab.
        tracePageTime()
        tracePageShow()
        AppLifecycleCallback.onScreenDisappear(screenName)
        mAppearTime = System.currentTimeMillis()
        //切换屏幕常亮
        keepScreenOn(item.itemId == R.id.item_menu_discover)
        // Only the discover tab keeps the screen on and blocks screenshots; selecting any other
        // tab turns both off.
        forbidScreenShot(item.itemId == R.id.item_menu_discover)
        return@run false

    }


    override fun onResume() {
        super.onResume()
        // Each resume records a start time and may show the push permission dialog.
        PreferencesUtil.setStartTime()
        OpenPushDialog.tryShowDialog(this@MainActivity, true)
    }

    override fun onNavigationItemReselected(item: MenuItem) {
    }

    fun queryAllProducts() {
        paymentViewModel.getAllProducts {
            // The work resumes on the main thread in lifecycleScope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                queryAllProductsOnReady()
                GoogleBillingManager.apply {
                    getReconnectionOrPendingOrders(this@MainActivity, true) { success, _ ->
                        if (!success && billingSetupListener?.get()?.isReady() == true) {
                            queryPurchase(
                                GoogleBillingSetupListener.TYPE_SUBS,
                                billingSetupListener?.get()
                            )
                            queryPurchase(
                                GoogleBillingSetupListener.TYPE_INAPP,
                                billingSetupListener?.get()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes setPushLaunchType and later reads of intent see this new intent rather
        // than the launch one.
        setIntent(intent)
        setPushLaunchType()
        intent.extras?.getString("tab")?.let { tabName ->
            tryChangeTabByPageName(tabName)
        }
        println("1111111111111 onNewIntent" + intent.dataString)
        intent.apply {
            AppPushService.appBootIntent(this, this@MainActivity)
            DebugInfoActivity.onNewIntentDataString = this.dataString ?: ""
            dataString?.let { deepLinkUrl ->
                try {
                    val parsedUri = Uri.parse(deepLinkUrl)
                    // Links with any other scheme are treated as attribution, with their query
                    // params sent as conversion data; "hrhtv" links are routed directly.
                    if (!TextUtils.equals(parsedUri.scheme, "hrhtv")) {
                        val params = mutableMapOf<String, String?>()
                        parsedUri.queryParameterNames.forEach { s ->
                            params[s] = parsedUri.getQueryParameter(s)
                        }
                        configConversionData(params, false, false)
                    } else {
                        dealWithDeepLink(deepLinkUrl, null)
                    }

                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun installReferrer() {

        // The stored flag defaults to true and is used only as sentEvent's second argument, so it
        // is true on the first successful read and false after that; the connection is opened on
        // every call.
        getPrefBoolean("installReferrer", true).let {

            referrerClient = InstallReferrerClient.newBuilder(this).build()

            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {

                        // Only an OK response is handled, and the connection is ended only in that
                        // branch.
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val response: ReferrerDetails = referrerClient.installReferrer
                            println("11111111111111111111 referrerClient url: ${response.installReferrer}")
                            println("11111111111111111111 referrerClient click: ${response.referrerClickTimestampSeconds}")
                            println("11111111111111111111 referrerClient click-server: ${response.referrerClickTimestampServerSeconds}")
                            println("11111111111111111111 referrerClient install: ${response.installBeginTimestampSeconds}")
                            println("11111111111111111111 referrerClient install-server: ${response.installBeginTimestampServerSeconds}")
                            println("11111111111111111111 referrerClient version: ${response.installVersion}")

                            DebugInfoActivity.googleReferrer = response
                            viewModel.sentEvent(response.installReferrer, it == true)
                            referrerClient.endConnection()
                            putPrefBoolean("installReferrer", false)
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // 未连接Google Play服务
                }
            })
        }

    }

    private fun setPushLaunchType() {
        // isPush is set only when the "source" extra equals "push"; here it is called only from
        // onNewIntent.
        val pushTag = intent?.extras?.getString("source")
        if (!TextUtils.isEmpty(pushTag) && "push" == intent?.extras?.getString("source")
        ) {
            PreferencesUtil.putBoolean("isPush", true)
        }
    }

    private fun configClipBoard() {
        val clipText = getClipText()
        println("111111111111111111111 clipboard text: $clipText")
        clipText?.let { data ->
            if (data.toString().contains("1507#")) {
                val deepLinkStr = clipText.replace("1507#", "")
                val parseValue = Uri.parse(deepLinkStr)
                val params = mutableMapOf<String, String>()
                parseValue.queryParameterNames.forEach {
                    params[it] = parseValue.getQueryParameter(it).toString()
                }
                params["deep_link_value"] = deepLinkStr
                DebugInfoActivity.clipBoardString = clipText
                configConversionData(params, true, false)
                sendToClip("", false)
            }
        }
        // The one-time flag is cleared whether or not a link was found.
        PreferencesUtil.putBoolean("get_app_clip_board", false)
    }


    /**
     * This order gives the pager positions and must match the order of navView's menu items, because
     * tryChangeTabByPageName checks menu item by index.
     */
    val realPositions = arrayOf(TAB_HOME, TAB_DISCOVER, TAB_TASK, TAB_PROFILE)

    fun getRealPositionPageName(position: Int): String {
        // An index outside 0..3 throws; callers pass pager positions or indexOf results that have
        // already been checked.
        return realPositions[position]
    }

    private val mPageAdapter by lazy {
        // Lazy, so the adapter is built on first use from the login observer or from
        // tryChangeTabByPageName.
        TabFragmentPageAdapter(supportFragmentManager)
    }

    private fun tryChangeTabByPageName(tabPageName: String?) {
        tabPageName ?: return
        // An unknown name gives -1 and fails the range check, so the tab stays as it is.
        val position = realPositions.indexOf(tabPageName)
        if (position in 0 until mPageAdapter.count) {
            vb.navView.menu.getItem(position).isChecked = true
            vb.viewPagerMain.setCurrentItem(position, false)
        }
    }

    fun dealWithDeepLink(deepLinkUrl: String, pid: String?) {
        // Posted to the pager, so it runs after the current message; only links with a non-empty
        // contentId are routed, and a second one within 500 ms (say 200 ms later) is dropped.
        vb.viewPagerMain.post {
            val uri = Uri.parse(deepLinkUrl)
            val host = uri.host
            val contentId = uri.getQueryParameter("contentId")
            val sectionId = uri.getQueryParameter("sectionId")
            if (!TextUtils.isEmpty(contentId)) {
                // 500ms 内不重复跳转
                if (System.currentTimeMillis() - lastDeepLinkOpenTime < 500L) {
                    return@post
                }
                lastDeepLinkOpenTime = System.currentTimeMillis()
                ReelsCore.pathTo(this, deepLinkUrl)
            }
        }
    }


    var isAppLaunched = false

}
