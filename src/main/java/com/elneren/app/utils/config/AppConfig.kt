/*
 * Process-wide singleton of mutable app settings: server config, language and i18n data, fonts,
 * product and subscription lists, and ad SDK keys. Only currentLanguage is read from
 * PreferencesUtil, once, when the object is first initialised. The JvmName annotations rename
 * generated accessors so the explicit function forms below compile.
 */
package com.elneren.app.utils.config

import com.elneren.app.R
import com.elneren.app.data.response.AppConfigResponse
import com.elneren.app.data.response.GoogleProductResp
import com.elneren.app.data.response.I18nResponse
import com.elneren.app.data.response.ReportItem
import com.elneren.app.utils.PreferencesUtil
import java.util.concurrent.ConcurrentHashMap

object AppConfig {
    var appInfo: AppConfigResponse? = null
    /**
     * The setter is renamed on the JVM because setAfAppId(String?) below would otherwise have the
     * same JVM signature and fail to compile.
     */
    @set:JvmName("afAppIdValue")
    var afAppId: String? = ""
    var i18nVersion: String? = "0"
    /**
     * The getter is renamed to avoid a JVM signature clash with getForbiddenUserCode() below; the
     * other renamed getters follow the same rule.
     */
    @get:JvmName("forbiddenUserCodeValue")
    var forbiddenUserCode = ""
    var SUBS_PREFIX = "d"//订阅商品id前缀

    //AppFlyer key
    const val APPS_FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY"

    //语言列表
    var langList = listOf(
        I18nResponse.Language("English", "en"), I18nResponse.Language("عربي", "ar")
    )

    //举报列表
    var reportList = mutableListOf(ReportItem("en", "English"), ReportItem("ar", "عربي"))

    //当前语言
    var currentLanguage: String? = PreferencesUtil.getString("language")
    @get:JvmName("i18nValue")
    var i18n: I18nResponse.I18n? = null
    var FONT_JOSE = R.font.josefin_sans_regular
    var FONT_JOSE_SEMI_BOLD = R.font.josefin_sans_semi_bold
    var FONT_JOSE_BOLD = R.font.josefin_sans_bold

    //Header中是否传递参数
    var paramsInHeader: Boolean = false

    /**
     * A concurrent map, so it can be written from several threads; unlike a HashMap it rejects
     * null keys and values.
     */
    val productMap = ConcurrentHashMap<String, String>()

    /**
     * A plain mutable list with no synchronisation, unlike productMap above.
     */
    val subscriptions = mutableListOf<GoogleProductResp>()

    //订阅按钮是否出现在我的页面
    @get:JvmName("subscriptionInMinePageValue")
    var subscriptionInMinePage: Boolean = false
    @get:JvmName("inAppListValue")
    var inAppList = mutableListOf<String>()
    @get:JvmName("subsListValue")
    var subsList = mutableListOf<String>()

    // Function forms of the properties above, as some callers write them.
    fun setAfAppId(id: String?) { afAppId = id }
    fun getForbiddenUserCode() = forbiddenUserCode
    fun getI18n() = i18n
    fun getSubscriptionInMinePage() = subscriptionInMinePage
    fun getInAppList() = inAppList
    fun getSubsList() = subsList

    //日历设置选择日期范围
    const val CALENDAR_MIN_YEAR = 2024
    const val CALENDAR_MAX_YEAR = 2099

    //是否透明状态栏
    const val isTransparentStatusBar = false
    const val preload = false
    var applovinSdkKey = "YOUR_APPLOVIN_SDK_KEY"
    var rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID"
    var showHistoryInMainPage :Boolean= true
    var homeBannerVideoMute :Boolean= true
}
