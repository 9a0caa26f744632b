/*
 * Sets up the process-wide application object: `onCreate` runs a fixed sequence of SDK and utility
 * initializers and publishes itself through the companion `instance`. Attribution data arrives
 * later on SDK callbacks and is stored in public fields on this object. Examples are the AppsFlyer
 * conversion and app-open maps, the Facebook deferred deep link value and the install referrer.
 * Some arrivals are also announced on LiveEventBus channels, so other code can read the matching
 * field when an event fires. The companion's static helpers are entry points for deferred app-link
 * data and process lifecycle events; they write into a given `ReelsApp` or post trace events.
 */
package com.elneren.app

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.aliyun.player.AliPlayerGlobalSettings
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkResult
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.data.trace.TraceContentBean
import com.elneren.app.ui.debug.DebugInfoActivity
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.DLog
import com.elneren.app.utils.FileUtils
import com.elneren.app.utils.NeverCrash
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.ReferrerUtil
import com.elneren.app.utils.core.ReelsRouter
import com.elneren.app.utils.getPrefBoolean
import com.elneren.app.utils.getPrefString
import com.elneren.app.utils.putPrefString
import com.elneren.app.utils.trace.StatisticManager
import com.elneren.app.utils.trace.utils.IContext
import com.elneren.app.utils.trace.utils.StatisticBuilder
import com.elneren.app.utils.video.AliMediaPlayerFactory
import com.elneren.app.utils.video.player.VideoViewConfig
import com.elneren.app.utils.video.player.VideoViewManager
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ReelsApp : Application(), IContext {

    /**
     * Time in milliseconds of the last AppsFlyer conversion callback that was handled; it starts
     * at 0, so the first callback always passes the 500 ms check.
     */
    private var afTime: Long = 0
    /**
     * Set by `handleFacebookAppLinkData` to the `deep_link_value` query parameter of a Facebook
     * deferred app link; it stays null when no such parameter arrives.
     */
    var facebookDeepLinkUrl: String? = null
    /**
     * True only when the conversion map holds the Boolean `true` under `is_first_launch`; a String
     * "true" would not match.
     */
    var isFirstLaunch: Boolean = false
    /**
     * Holds `af_status` as text; a missing key becomes the string "null", because `toString` is
     * called on a nullable value.
     */
    var appsFlyerInstallStatus = ""
    var faceBookReferrerString: String? = null
    var appOpenAttribution: MutableMap<String, Any?>? = null
    var appsFlyerConversionData: Map<String, Any?>? = null
    var appDeepLinkResult: DeepLinkResult? = null

    /**
     * `Log.isLoggable` is true only when the log level for this tag is raised to VERBOSE on the
     * device, so sandbox purchase validation is off by default.
     */
    val isDebug = Log.isLoggable(TAG, Log.VERBOSE)

    /**
     * `MultiDex.install` runs right after the base context is attached and before `onCreate`, so
     * classes in secondary dex files can be loaded during initialization.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/elneren/app/ReelsApp;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // `instance` is assigned before any initializer runs, so code those initializers reach can
        // use `ReelsApp.instance`.
        instance = this
        // The crash handler is installed before the rest of the setup, so it is already registered
        // while later SDKs initialize.
        initCrashSdk()
        ReelsRouter.init(this)
        // Must precede `initRtlLanguage` and the AppsFlyer setup, which read and write preferences
        // through the `getPref*` and `putPrefString` helpers.
        PreferencesUtil.init(this, "reels_config", Context.MODE_PRIVATE);
        registerActivityLifecycleCallbacks(AppLifecycleCallback)
        initRtlLanguage()
        initStatisticConfig()
        initVideoPlayer();
        // 注册提示框
        AppUtils.setToastConfig(this)
        // 配置下拉刷新
        initRefresh();
        // facebook初始化
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        // af集成
        initAppsFlyer()
        // deferredDeepLink
        fetchFacebookAppLinkData()
        // FB referrerUrl
        initFBReferrer();
        // 钩子注册事件
        observerAppLifecycle()
        // 获取GId/IG
        fetchAdvertisingId()
    }

    private fun fetchAdvertisingId() {
        AppUtils.initGoogleInfo()
    }

    private fun fetchFacebookAppLinkData() {
        AppLinkData.fetchDeferredAppLinkData(this, AppLinkDataListener(this))
    }

    /**
     * Stores the system locale as "language_country" under the `language` preference. Example: a
     * system locale of en-US gives "en_US". The value is written only when the preference is
     * empty, so a value already saved is kept.
     */
    private fun initRtlLanguage() {
        getPrefString("sysLanguage")
        // On API 24 and later, the first entry of the system locale list is used; older versions
        // fall back to the single deprecated `locale` field.
        val configurationLocale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
        val sysLocale1 = configurationLocale.language
        // 语言_国家
        val appLanguage = String.format(
            "%s_%s",
            sysLocale1,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }).country
        )

        if (TextUtils.isEmpty(getPrefString("language"))) {
            putPrefString("language", appLanguage)
        }
    }

    /**
     * 统计
     */
    private fun initStatisticConfig() {
        // Configures automatic exposure tracking for views tagged under `R.id.trace_mark`. The
        // listener receives the views the builder reports.
        StatisticBuilder(this)
            .setTagId(R.id.trace_mark)
            .setDuration(500L)
            .setValidRange(90)
            .setDebugMode(false)
            .setAutoStat(true)
            .setRepeat(true)
            .setViewResultListener { views ->
                for (item in views) {
                    // The cast throws if the builder reports anything other than a `View`. Only
                    // views whose tag is a `TraceContentBean` go on to report.
                    val view = item as View
                    val tag = view.getTag(R.id.trace_mark)
                    if (tag is TraceContentBean) {
                        // A bean whose `lastReportTime` is above 100 is skipped. Stamping the
                        // current time on the next line makes later passes skip the same bean.
                        if (tag.lastReportTime > 100) continue
                        tag.lastReportTime = System.currentTimeMillis()
                        // 增加卡片（item或图片）曝光事件
                        StatisticManager.traceContentShow(tag)
                        DLog.e("有效曝光：id:${view.id}, 数据:${tag}")
                    }
                }
            }
            .create()
    }

    /**
     * 阿里播放器初始化
     */
    private fun initVideoPlayer() {
        // The start time is taken so that the player setup duration in milliseconds can be
        // reported at the end.
        val start = System.currentTimeMillis()

        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(AliMediaPlayerFactory.create())
                .build())
        AliPlayerGlobalSettings.enableLocalCache(
            true, 50000,
            FileUtils.getCachePath()
        )
        AliPlayerGlobalSettings.enableNetworkBalance(true)

        // The elapsed time covers both the `VideoViewManager` configuration and the AliPlayer
        // global cache and network settings.
        StatisticManager.tracePlayerInitialization("1", System.currentTimeMillis() - start)
    }

    private fun initRefresh() {
        // Both creators ignore the supplied context and build the header and footer from the
        // Application context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> MaterialHeader(this) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> ClassicsFooter(this) }
    }

    /**
     * Registers the AppsFlyer conversion listener, starts the SDK, then builds the purchase
     * connector. The method returns early when the dev key is empty; the same key is passed to
     * both `init` and `start`.
     */
    private fun initAppsFlyer() {
        if (TextUtils.isEmpty("YOUR_APPSFLYER_DEV_KEY")) {
            return
        }

        val conversionDataListener = object : AppsFlyerConversionListener {
            // Copies every callback into `DebugInfoActivity.conversionData`, then handles it only
            // if at least 500 ms have passed since the last handled one. Example: callbacks at
            // t=1000 and t=1300 update the debug map twice, but only the first one updates the
            // fields and posts the event.
            override fun onConversionDataSuccess(table: Map<String, Any>?) {
                DebugInfoActivity.conversionData.clear()
                DebugInfoActivity.conversionData.putAll(table ?: mutableMapOf())
                println("11111  onConversionDataSuccess :  $table")
                // 500ms内的重复回调不处理
                if (System.currentTimeMillis() - afTime < 500) {
                    return
                } else {
                    afTime = System.currentTimeMillis()
                }

                isFirstLaunch = table?.get("is_first_launch") == true
                appsFlyerInstallStatus = table?.get("af_status").toString()
                if (isFirstLaunch && appsFlyerInstallStatus == "Non-organic") {
                }
                // 读取af是否可跳转
                val afCanLeadToPlayer = getPrefBoolean("afCanLeadToPlayer", true)

                appsFlyerConversionData = table
                // Posted only after appsFlyerConversionData is assigned, so observers of this
                // event can read the new map.
                LiveEventBus.get<Boolean>("af_conversation_data").post(true)
                println("11111  发送事件结束 " + table)
            }

            override fun onConversionDataFail(error: String?) {
                println("11111 onAttributionFailure :  $error")
            }

            override fun onAppOpenAttribution(table: Map<String, String>?) {
                // Each callback replaces the previous map with a fresh one, so only the latest
                // app-open attribution is kept. The debug map, by contrast, accumulates keys.
                appOpenAttribution = mutableMapOf()
                table?.forEach { (t, u) ->
                    println("11111 onAppOpen_attribute: $t = $u")
                    appOpenAttribution?.put(t, u)
                    DebugInfoActivity.appOpenAttribution[t] = u
                }
            }

            override fun onAttributionFailure(error: String?) {
                println("11111 onAttributionFailure :  $error")
            }
        }

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this)
        AppsFlyerLib.getInstance().setDebugLog(false)
        // `start` sends the launch event; the request listener only logs whether it was sent.
        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
            override fun onSuccess() {
                println("11111111111 AppsFlyerRequestListener onSuccess")
                DLog.d("appsFlyer", "Launch sent successfully")
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                println("11111111111 AppsFlyerRequestListener onError sent $errorCode  msg$errorDesc")
                DLog.d("appsFlyer", "Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDesc)
            }
        });


        // Subscription and in-app purchases on Google Play are logged automatically, and
        // validation results come back through the two listeners below.
        PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .logSubscriptions(true) // turn on/off subscription auto event logging
            .autoLogInApps(true) // turn on/off in-apps event logging
            .setSandbox(isDebug) // turn on/off Google in-apps Sandbox
            .setSubscriptionPurchaseEventDataSource {
                mapOf(
                    "userCode" to AccountManager.getUserCode(),
                    "platform" to "android",
                )
            } // bind custom subscription purchase event data source
            .setInAppPurchaseEventDataSource {
                mapOf(
                    "userCode" to AccountManager.getUserCode(),
                    "platform" to "android",
                )
            } // bind custom in-app event data source
            .setSubscriptionValidationResultListener(object :
                PurchaseClient.SubscriptionPurchaseValidationResultListener {
                // For each product ID, a successful validation logs the purchase. A null or failed
                // result takes the else branch and logs its failure data.
                override fun onResponse(result: Map<String, SubscriptionValidationResult>?) {
                    result?.forEach { (productId, validationResult) ->
                        if (validationResult?.success == true) {
                            DLog.e("[PurchaseConnector]: Subscription with ID " + productId + " was validated successfully")

                            DLog.e("${validationResult.subscriptionPurchase}")
                        } else {
                            DLog.e("[PurchaseConnector]: Subscription with ID " + productId + " wasn't validated successfully")
                            DLog.e("${validationResult?.failureData}")
                        }
                    }
                }

                override fun onFailure(result: String, error: Throwable?) {
                    DLog.e("[PurchaseConnector]: Validation fail: $result")
                    error?.printStackTrace()
                }
            })
            .setInAppValidationResultListener(object: PurchaseClient.InAppPurchaseValidationResultListener {
                // Same handling as the subscription listener, but keyed by the purchase token and
                // logging `productPurchase` on success.
                override fun onResponse(result: Map<String, InAppPurchaseValidationResult>?) {
                    result?.forEach { (productId, validationResult) ->
                        if (validationResult?.success == true) {
                            DLog.e("[PurchaseConnector]:  Product with Purchase Token" + productId + " was validated successfully")

                            DLog.e("${validationResult.productPurchase}")
                        } else {
                            DLog.e("[PurchaseConnector]:  Product with Purchase Token " + productId + " wasn't validated successfully")
                            DLog.e("${validationResult?.failureData}")
                        }
                    }
                }

                override fun onFailure(result: String, error: Throwable?) {
                    DLog.e("[PurchaseConnector]: Validation fail: $result")
                    error?.printStackTrace()
                }
            })
            .build()
            .startObservingTransactions()
    }

    private fun initCrashSdk() {
        NeverCrash.init(object : NeverCrash.CrashHandler {
            // Only `RuntimeException`s are recorded to Crashlytics; `Error`s and checked
            // exceptions pass through this handler without being recorded.
            override fun uncaughtException(t: Thread?, e: Throwable?) {
                // 运行时异常上报到Crashlytics
                if (e is RuntimeException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        })
    }

    /**
     * 监听app声明周期
     */
    private fun observerAppLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    private fun initFBReferrer() {
        // Runs only when `AppUtils.isFirst` reports the `facebookReferrer` key as first seen.
        // Other launches leave `faceBookReferrerString` null.
        val isFirst = AppUtils.isFirst("facebookReferrer")
        if (isFirst) {
            try {
                ReferrerUtil.initReferrer(object : ReferrerUtil.OnInstallReferrerListener {
                    // The referrer is stored on the field before the `post_install_referrer` event
                    // is posted, so observers can also read it from the application.
                    override fun onReferrerListener(installReferrer: String) {
                        faceBookReferrerString = installReferrer
                        println("1111111  faceBookReferrerString :  ${faceBookReferrerString}")
                        LiveEventBus.get<String>("post_install_referrer").post(installReferrer)
                    }
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace();
            }

        }
    }

    companion object {

        private const val TAG = "ReelsApp"

        /**
         * Assigned at the start of `onCreate`; reading it before that throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var instance: ReelsApp

        @JvmStatic
        fun handleFacebookAppLinkData(app: ReelsApp, data: AppLinkData?) {
            val string =
                data?.argumentBundle?.getString("com.facebook.platform.APPLINK_NATIVE_URL")
            println("11111 facebook1: url = $string  data = $data")
            if (string != null) {
                val parse = Uri.parse(string)
                val deepLinkValue = parse.getQueryParameter("deep_link_value")
                // When the parameter is absent, the debug field becomes "" and the app field keeps
                // its previous value.
                DebugInfoActivity.faceBookDeepLinkUrl = deepLinkValue.orEmpty()
                println("11111 facebook2: url = $deepLinkValue")
                deepLinkValue?.let {
                    app.facebookDeepLinkUrl = it
                }
            }
        }

        @JvmStatic
        fun onAppLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_STOP -> {
                    //发送埋点数据
                    LiveEventBus.get<String>("send_trace").post("")
                }
                else -> {}
            }
        }
    }
}
