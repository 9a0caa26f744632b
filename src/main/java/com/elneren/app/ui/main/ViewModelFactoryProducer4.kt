/*
 * Returns the activity's default ViewModelProvider.Factory, reading it afresh each time the
 * function is invoked.
 */
package com.elneren.app.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer4(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
