/*
 * Asks the activity's view model to send trace data; runCatching swallows any exception thrown.
 */
package com.elneren.app.ui.main

/**
 * observeEvent 中的回调: 发送统计数据, 异常被忽略。
 */
internal class TraceSendAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        runCatching {
            activity.viewModel.sendTraceData()
        }
    }
}
