/*
 * Starts ad setup through ReelsADUtil with the application instance and a null second argument.
 */
package com.elneren.app.ui.main

import com.elneren.app.ReelsApp
import com.elneren.app.utils.ad.ReelsADUtil

/**
 * onActivityCreated 中的回调: 初始化广告。
 */
internal fun adInitAction() {
    ReelsADUtil.initAd(ReelsApp.instance, null)
}
