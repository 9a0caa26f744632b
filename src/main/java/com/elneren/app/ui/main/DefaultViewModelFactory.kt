/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity at the time of
 * each call.
 */
package com.elneren.app.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** 默认 ViewModel 工厂 */
class DefaultViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
