/*
 * Base callback for reel ads whose hooks all have empty bodies, so subclasses override only the
 * events they need. Revenue defaults to 0.0 when callers omit it.
 */
package com.elneren.app.utils.ad

/**
 * 短剧广告监听器
 *
 * 封装SDK的广告回调,子类只需重写关心的回调
 *
 */
abstract class ReelsAdListener {

    open fun onAdDisplayed(adUnitId: String, revenue: Double? = 0.0, networkName: String?, adFormat: String?) {
    }

    open fun onReward(adUnitId: String, revenue: Double? = 0.0, networkName: String?, adFormat: String?) {
    }

    open fun onAdClicked(adUnitId: String) {
    }

    open fun onAdLoaded() {
    }

    open fun onError(code: Int, message: String, retryTimes: Int) {
    }

    open fun finish() {
    }
}
