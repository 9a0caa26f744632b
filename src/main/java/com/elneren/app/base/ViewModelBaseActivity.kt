/*
 * Pairs a ViewBinding page with a ViewModel that every concrete subclass must provide.
 */
package com.elneren.app.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class ViewModelBaseActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity<VB>() {

    abstract val viewModel: VM
}
