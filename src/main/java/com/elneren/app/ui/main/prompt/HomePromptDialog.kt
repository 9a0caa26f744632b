/*
 * Shows a configurable promo popup whose image click navigates to a target path. The companion
 * entry point picks the first popup in the list that matches the page, is under its show count and
 * is past its interval. It logs an impression and then shows the dialog. In onCreate the dialog
 * records the show count and timestamp before building its view, then wires the click and close
 * handlers, which both dismiss and log a trace event.
 */
package com.elneren.app.ui.main.prompt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.elneren.app.base.BaseActivity
import com.elneren.app.base.BaseDialog
import com.elneren.app.data.response.HomePopup
import com.elneren.app.databinding.DialogFirstPromptBinding
import com.elneren.app.utils.core.ReelsCore
import com.elneren.app.utils.loadImageUrl
import com.elneren.app.utils.sputils.SpUserUtils
import com.elneren.app.utils.trace.StatisticManager

class HomePromptDialog(context: Context, private val homePopup: HomePopup) : BaseDialog(context) {
    private val binding: DialogFirstPromptBinding by lazy {
        DialogFirstPromptBinding.inflate(LayoutInflater.from(context))
    }

    private fun initListener() {
        binding.lottieView.setOnClickListener {
            dismiss()
            // When there is no target path, or the host activity is not a BaseActivity, the click
            // only dismisses and no click event is traced.
            val targetPath = homePopup.targetPath ?: return@setOnClickListener
            val baseActivity = activity as? BaseActivity<*> ?: return@setOnClickListener
            ReelsCore.pathTo(baseActivity, targetPath)
            StatisticManager.traceWindowClick(
                pageName = "home",
                elementName = "operation_pop_click",
                windowName = "operation_pop",
                windowId = homePopup.id,
                extraData = homePopup.targetPath
            )
        }
        binding.close.setOnClickListener {
            dismiss()
            StatisticManager.traceWindowClick(
                pageName = "home",
                elementName = "operation_pop_close",
                windowName = "operation_pop",
                windowId = homePopup.id,
                extraData = homePopup.targetPath
            )
        }
    }

    private fun initView() {
        // This runs after saveShowHomePopupData, so a popup with a blank image still counts as
        // shown even though it closes at once.
        if (homePopup.imageUrl.isNullOrBlank()) {
            dismiss()
            return
        }
        binding.lottieView.loadImageUrl(homePopup.imageUrl)
        binding.lottieView.repeatCount = homePopup.repeatCount ?: -1
    }

    private fun saveShowHomePopupData() {
        SpUserUtils.apply {
            // These stored values feed the filter in tryShowPromptDialog: with showCount 3, the
            // fourth call finds a count of 3, which is not below 3, so the popup is skipped.
            homePopupTodayCount(homePopup.id).value += 1
            homePopupLastShowTime(homePopup.id).updateTimestamp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        saveShowHomePopupData()
        initDialog(binding.root)
        initView()
        initListener()
    }

    companion object {
        fun tryShowPromptDialog(context: Context, pageName: String, homePopupList: List<HomePopup>) {
            if (homePopupList.isEmpty()) return
            // First popup for this page that is under its daily limit and past its interval since last shown
            val homePopup = homePopupList.firstOrNull {
                it.position == pageName && (SpUserUtils.homePopupTodayCount(it.id).value < it.showCount) &&
                        (it.intervalTime?.let { interval ->
                            val lastShowTime = SpUserUtils.homePopupLastShowTime(it.id).timeStampOrNull
                            // With intervalTime 60000 and a last show at 1000000, the popup is
                            // eligible only once the clock passes 1060000. If there is no interval
                            // or no recorded show, this check passes.
                            lastShowTime == null || System.currentTimeMillis() > lastShowTime + interval
                        } ?: true)
            } ?: return
            StatisticManager.tracePopWindow(
                windowName = "operation_pop",
                windowId = homePopup.id,
                extraData = homePopup.targetPath
            )
            HomePromptDialog(context, homePopup).show()
        }
    }
}
