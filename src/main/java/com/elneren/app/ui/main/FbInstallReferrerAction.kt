/*
 * Forwards each call to the activity's configFBInstallReferrer, with no condition.
 */
package com.elneren.app.ui.main

/**
 * observeEvent 中的回调: 调用 configFBInstallReferrer。
 */
internal class FbInstallReferrerAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.configFBInstallReferrer()
    }
}
