package com.elneren.app.base

/**
 * What every page (activity, fragment, dialog fragment) does when it is created and while it
 * loads.
 */
interface IPage {
    fun adaptI18n()

    fun observeEvent()

    fun showLoading()

    fun hideLoading()
}
