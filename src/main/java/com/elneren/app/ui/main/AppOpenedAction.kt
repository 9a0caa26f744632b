/*
 * When the opened flag is true, logs an AppsFlyer app-opened event and reports a launch statistic.
 * The first argument is "0" on the activity's first pass and "1" after that. The source is "push"
 * or "launcher", chosen by the stored isPush preference. isPush is reset once it has been used,
 * and the chosen type is kept in AppLifecycleCallback.lastLaunchType.
 */
package com.elneren.app.ui.main

import com.appsflyer.AppsFlyerLib
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.PreferencesUtil
import com.elneren.app.utils.trace.StatisticManager

/**
 * observeEvent 中的回调: 为 true 时上报 AppsFlyer "af_app_opened" 事件,
 * 并按是否已启动过以及 isPush 标记通过 StatisticManager 上报启动统计。
 */
internal class AppOpenedAction(
    private val appOpened: Boolean,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        if (appOpened) {
            AppsFlyerLib.getInstance()
                .logEvent(activity, "af_app_opened", emptyMap())
            // The else branch sets isAppLaunched to true, so every later call on the same activity
            // reports type "1".
            if (activity.isAppLaunched) {
                if (PreferencesUtil.getBoolean("isPush")) {
                    StatisticManager.traceAppLaunch("1", "push")
                    PreferencesUtil.putBoolean("isPush", false)
                } else {
                    StatisticManager.traceAppLaunch("1", "launcher")
                }
                AppLifecycleCallback.lastLaunchType = "1"
            } else {
                activity.isAppLaunched = true
                if (PreferencesUtil.getBoolean("isPush")) {
                    StatisticManager.traceAppLaunch("0", "push")
                    PreferencesUtil.putBoolean("isPush", false)
                } else {
                    StatisticManager.traceAppLaunch("0", "launcher")
                }
                AppLifecycleCallback.lastLaunchType = "0"
            }
        }
    }
}
