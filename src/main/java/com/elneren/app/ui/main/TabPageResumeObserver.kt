/*
 * On each resume of the observed owner, updates the home floating window for this page, refreshes
 * the prompt data, then tries to show this page's prompt dialog. The page name given at
 * construction drives both the floating-window status and the dialog choice.
 */
package com.elneren.app.ui.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elneren.app.ui.main.home.floatview.HomeFloatWindowManager

/**
 * Tab 页面的 DefaultLifecycleObserver 实现类。
 * 在 onResume 阶段依次执行: 刷新首页悬浮窗状态 -> refreshPromptV2Data -> tryShowPromptDialog。
 */
class TabPageResumeObserver(
    private val fragmentPageName: String,
    private val activity: MainActivity,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        HomeFloatWindowManager.refreshStatus(fragmentPageName)
        activity.homePromptViewModel.refreshPromptV2Data()
        activity.homePromptViewModel.tryShowPromptDialog(activity, fragmentPageName)
    }
}
