/*
 * Ignores the popup list it receives. It uses the view pager's current index into realPositions to
 * pick a page name, then asks the prompt view model to try showing that page's dialog.
 */
package com.elneren.app.ui.main

import com.elneren.app.data.response.HomePopup

/**
 * 首页弹窗列表回调:
 * 根据当前 viewPagerMain 选中的 tab 映射出对应的 PageName, 再触发该页面的提示弹窗展示。
 */
internal class PromptPopupCallback(
    private val activity: MainActivity,
) : (List<HomePopup>?) -> Unit {
    override fun invoke(list: List<HomePopup>?) {
        val pageName = activity.realPositions[activity.vb.viewPagerMain.currentItem]
        activity.homePromptViewModel.tryShowPromptDialog(activity, pageName)
    }
}
