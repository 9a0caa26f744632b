package com.elneren.app.ui.main

/**
 * configFBInstallReferrer 中的空 callBack 回调。
 */
internal object FbInstallReferrerCallback : () -> Unit {
    /**
     * No-op: nothing runs after configFBInstallReferrer calls it.
     */
    override fun invoke() {
    }
}
