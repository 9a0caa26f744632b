/*
 * Starts observing AppsFlyer conversion data on the activity; runCatching swallows any exception
 * thrown while setting it up.
 */
package com.elneren.app.ui.main

/**
 * observeEvent 中的回调: 开始监听 AppsFlyer 转化数据, 异常被忽略。
 */
internal class AppsFlyerConversionAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            println("11111111  MainActivity conversionData ")
            activity.observeAppsFlyerConversionData()
        }
    }
}
