/*
 * Mutable holder for one AppLovin MAX rewarded ad and its tracking and loading state, with every
 * field starting empty, null or zero.
 */
package com.elneren.app.utils.ad.info

import com.applovin.mediation.ads.MaxRewardedAd
import com.elneren.app.utils.ad.trace.ReelsAdParams

class ReelsRewardADInfo {
    var rewardAd: MaxRewardedAd? = null
    var unitId: String = ""
    var adType: Long = 0
    var adParams: ReelsAdParams? = null //广告追踪信息
    var message: String = ""
    var latency: Long? = 0L
    var retryCount = 0
    var receiveTime = 0L
}
