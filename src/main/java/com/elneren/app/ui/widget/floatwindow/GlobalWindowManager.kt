package com.elneren.app.ui.widget.floatwindow

import com.elneren.app.ui.welcome.FlashActivity

/**
 * 忽略 添加Window的页面
 */
val DEFAULT_IGNORE_ACTIVITY = listOf(FlashActivity::class.java)
