/*
 * Sets up the AppLovin SDK with MAX mediation and gives it the current user's identity and policy
 * links. initAd returns at once through the listener if the SDK is already initialized. Otherwise
 * it applies the privacy flags, builds a configuration from the app's SDK key, and starts
 * initialization on an IO coroutine, answering from the SDK's completion callback. setUserInfo
 * writes the user id, token and policy URIs into the shared SDK settings.
 */
package com.elneren.app.utils.ad

import android.content.Context
import android.net.Uri

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.DLog
import com.elneren.app.utils.config.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ReelsADUtil {
    private const val tag = "ReelsADUtil"

    /**
     * 是否正在播放广告
     */
    var isAdShowing = false


    /**
     * 初始化AppLovinSdk环境之前设置隐私合规选项
     */
    private fun applovinInitBefore(context: Context) {
        // Both flags are fixed to true with no user input, and initAd applies them before the
        // configuration is built or initialize is called.
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        AppLovinPrivacySettings.setDoNotSell(true, context)
    }

    /**
     * 初始化广告
     */
    fun initAd(context: Context, listener: BaseListener<Boolean>? = null) {
        val appLovinSdk = AppLovinSdk.getInstance(context)
        // When the SDK is already initialized, the listener gets true on the caller's thread and
        // no coroutine is started.
        if (appLovinSdk.isInitialized) {
            listener?.callBack(true)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            applovinInitBefore(context)
            val initConfig = AppLovinSdkInitializationConfiguration
                .builder(AppConfig.applovinSdkKey, context)
                .setMediationProvider("max")
                .build()
            val appLovin = AppLovinSdk.getInstance(context)
            appLovin.initialize(initConfig) { config ->
                DLog.e(tag, config.toString())
                // The listener receives true on both paths of initAd, so callers never see false.
                listener?.callBack(true)
            }
        }
    }


    /**
     * 上报广告user数据
     */
    fun setUserInfo(context: Context) {
        //填写用户信息,AppLovin会上报
        val settings = AppLovinSdk.getInstance(context).settings
        // With no logged-in user, both the identifier and the uid parameter are set to null.
        settings.userIdentifier = AccountManager.getUser()?.id
        settings.setExtraParameter("uid", AccountManager.getUser()?.id)
        settings.setExtraParameter("token", AccountManager.getToken())
        val termsAndPrivacyPolicyFlowSettings =
            settings.termsAndPrivacyPolicyFlowSettings
        termsAndPrivacyPolicyFlowSettings.isEnabled = true
        // Links from getI18n() take precedence, and the bundled string resources are used when the
        // i18n object or its field is null.
        termsAndPrivacyPolicyFlowSettings.privacyPolicyUri =
            Uri.parse(AppConfig.getI18n()?.privacy_policy
                ?: context.getString(R.string.h_privacy_policy))
        termsAndPrivacyPolicyFlowSettings.termsOfServiceUri =
            Uri.parse(AppConfig.getI18n()?.terms_of_use ?: context.getString(R.string.h_terms_of_use))
    }


}
