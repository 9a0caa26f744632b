package com.elneren.app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates layoutId; once the view exists, onFragmentCreated, observeEvent and adaptI18n run in
 * that order. Loading is shown by the hosting page.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), IPage {

    open val pageName: String get() = ""

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        observeEvent()
        adaptI18n()
    }

    override fun adaptI18n() {}

    override fun observeEvent() {}

    override fun showLoading() {
        (activity as? IPage)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? IPage)?.hideLoading()
    }
}
