/*
 * Calls the activity's adapterPageI18n each time it is invoked.
 */
package com.elneren.app.ui.main

/**
 * onActivityCreated 中的回调: 调用 adapterPageI18n。
 */
internal class PageI18nAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.adapterPageI18n()
    }
}
