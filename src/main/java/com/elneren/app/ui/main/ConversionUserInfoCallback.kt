package com.elneren.app.ui.main

/**
 * configConversionData 中传给 mineViewModel.getUserInfo 的空回调。
 */
internal object ConversionUserInfoCallback : () -> Unit {
    /**
     * No-op: the user info refresh needs no follow-up here.
     */
    override fun invoke() {
    }
}
