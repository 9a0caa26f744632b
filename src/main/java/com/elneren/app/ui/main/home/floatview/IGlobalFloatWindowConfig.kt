/*
 * Activities implement this to name the page that floating popups match against.
 */
package com.elneren.app.ui.main.home.floatview

interface IGlobalFloatWindowConfig {
    // 当前的 page_name，不配置的话这个词条就不展示了
    fun currentPageName(): String?
}
