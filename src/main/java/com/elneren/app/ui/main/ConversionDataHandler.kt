/*
 * Handles a deep-link callback. It picks the target from either the AppsFlyer content id or the
 * given deep link, routes it through the activity, reports a pull statistic, then refreshes user
 * info with an empty callback.
 */
package com.elneren.app.ui.main

import android.net.Uri
import android.text.TextUtils
import com.elneren.app.utils.sputils.SpUserUtils
import com.elneren.app.utils.trace.StatisticManager

/**
 * configConversionData 中的深链回调:
 * 按来源选择深链并分发, 上报拉起统计, 最后刷新用户信息。
 */
internal class ConversionDataHandler(
    private val fromAf: Boolean,
    private val deepLink: Any?,
    private val activity: MainActivity,
    private val promotionId: Any,
    private val isFirstLaunch: Boolean,
) : (String?) -> Unit {
    override fun invoke(contentId: String?) {
        // AppsFlyer links are capped at one player jump per day. Once the counter reaches 1, later
        // AppsFlyer callbacks return here and skip routing, stats and the user-info refresh.
        if (SpUserUtils.todayDeepLinkToPlayerTimes.value >= 1 && fromAf) {
            return
        }
        val deepLinkUrl = if (fromAf) contentId else deepLink
        if (deepLinkUrl != null && !TextUtils.isEmpty(deepLinkUrl.toString())) {
            SpUserUtils.todayDeepLinkToPlayerTimes.value++
            activity.dealWithDeepLink(deepLinkUrl.toString(), promotionId.toString())
        }
        try {
            var cDeepLinkSource = ""
            // Source is "1" for a non-AppsFlyer link or for AppsFlyer on a later launch, and "2"
            // only for AppsFlyer on the first launch. Parse or stats errors are ignored.
            if (fromAf && !isFirstLaunch || !fromAf) {
                cDeepLinkSource = "1"
            } else if (fromAf) {
                cDeepLinkSource = "2"
            }
            StatisticManager.tracePullSnapMonitor(
                Uri.parse(deepLink.toString())
                    .getQueryParameter("contentId").toString(),
                cDeepLinkSource,
                deepLink.toString()
            )
        } catch (_: Exception) {
        }
        println("11111111  The DeepLink from:$fromAf will route to:  $deepLinkUrl")
        activity.mineViewModel.getUserInfo(ConversionUserInfoCallback)
    }
}
