/*
 * Gives a layout-inflated BaseFragment a ViewModel that each concrete subclass must supply.
 */
package com.elneren.app.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel

abstract class ViewModelBaseFragment<VM : ViewModel>(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    abstract val viewModel: VM
}
