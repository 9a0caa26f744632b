package com.elneren.app.ui.main

import android.os.Message
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.utils.WeakRefHandler

/**
 * 定时任务消息处理逻辑。
 * 收到 what == 1 的消息后，发送 "send_trace" 事件并在 15 秒后再次向当前 Activity 的 backgroundHandler 发送该消息。
 */
class TaskMessageHandler : WeakRefHandler.IHandlerMessageByRef<MainActivity> {
    override fun handleMessageByRef(activity: MainActivity, msg: Message?) {
        // Each handled what == 1 message schedules the next one, so send_trace fires every 15
        // seconds while messages keep arriving.
        if (msg != null && msg.what == 1) {
            LiveEventBus.get<String>("send_trace").post("")
            // 15s
            activity.backgroundHandler.sendEmptyMessageDelayed(1, 15000)
        }
    }
}
