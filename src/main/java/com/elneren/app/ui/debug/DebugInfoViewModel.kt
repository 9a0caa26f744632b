/*
 * Builds a list of label and value rows covering the server environment, the current user, device
 * and advertising IDs, the push token, and install and deep-link attribution data, then publishes
 * the list through LiveData. getDebugInfo gathers the values inside the base class's execute
 * block, reading static fields on DebugInfoActivity, the application instance, and the account and
 * preference helpers, and serializing objects with GSON. The finished list passes to onSuccess and
 * is posted to debugInfo. Each row shows what those shared fields hold when the method runs.
 */
package com.elneren.app.ui.debug

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.appsflyer.AppsFlyerLib
import com.elneren.app.ReelsApp
import com.elneren.app.base.BaseViewModel
import com.elneren.app.consts.AppConst
import com.elneren.app.data.DebugInfo
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppUtils
import com.elneren.app.utils.GSON
import com.elneren.app.utils.sputils.SpDebugUtils

class DebugInfoViewModel(application: Application) : BaseViewModel(application) {
    var debugInfo: MutableLiveData<List<DebugInfo>> = MutableLiveData()

    /**
     * Set on each getDebugInfo call: 0 when serverConfig is 0, otherwise 1, so a stored value of 2
     * also gives 1.
     */
    var mServiceIndex:Int = 0

    fun getDebugInfo() {
        execute {
            val result = mutableListOf<DebugInfo>()
            // Only a value of exactly 0 picks the first environment label, and the environment row
            // is always first in the list.
            if (SpDebugUtils.serverConfig.value == 0) {
                mServiceIndex = 0
                result.add(DebugInfo("当前环境:", "测试环境"))
            } else {
                mServiceIndex = 1
                result.add(DebugInfo("当前环境:", "生产环境"))
            }
            result.add(DebugInfo("UserInfo:", GSON.toJson(AccountManager.user).toString()))
            result.add(DebugInfo("Device ID:", AppConst.androidId))
            result.add(DebugInfo("GA ID:", AppUtils.gaId))
            // A null token becomes an empty row value rather than the text "null".
            result.add(DebugInfo("FCM Token:", DebugInfoActivity.fcmToken ?: ""))
            result.add(
                DebugInfo(
                    "AF ID:",
                    AppsFlyerLib.getInstance().getAppsFlyerUID(ReelsApp.instance).toString()
                )
            )
            result.add(
                DebugInfo(
                    "AppFlyersConversionData:",
                    GSON.toJson(DebugInfoActivity.conversionData).toString()
                )
            )
            result.add(DebugInfo("CipBoard:", DebugInfoActivity.clipBoardString))
            result.add(
                DebugInfo(
                    "AppsFlyerOpenContribution:",
                    GSON.toJson(DebugInfoActivity.appOpenAttribution).toString()
                )
            )
            result.add(
                DebugInfo(
                    "DeepLink:",
                    DebugInfoActivity.appDeepLinkResult.toString()
                )
            )
            result.add(DebugInfo("OnNewIntentData:", DebugInfoActivity.onNewIntentDataString))
            result.add(DebugInfo("FacebookAppLinkData:", DebugInfoActivity.faceBookDeepLinkUrl))
            result.add(
                DebugInfo(
                    "Google Referrer:",
                    GSON.toJson(DebugInfoActivity.googleReferrer)
                )
            )
            result.add(
                DebugInfo(
                    "Facebook install Referrer:",
                    ReelsApp.instance.faceBookReferrerString ?: ""
                )
            )
            // The list returned here becomes the value that onSuccess receives.
            return@execute result
        }.onSuccess {
            // postValue delivers the list on the main thread, so it works on whichever thread
            // onSuccess runs.
            debugInfo.postValue(it)
        }
    }

}
