package com.elneren.app.ui.widget.floatwindow

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.UiThread
import com.elneren.app.R
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.utils.dpToPx

/**
 * 获取或创建挂在 content 上的全局浮窗容器
 */
@UiThread
internal fun Activity.floatWindowContainer(): FloatWindowContainer? {
    Thread.currentThread() == Looper.getMainLooper().thread
    val group = findViewById<ViewGroup>(android.R.id.content) ?: return null
    // Looked up by id so repeated calls reuse one container per content view instead of stacking
    // new ones.
    var container = group.findViewById<FloatWindowContainer>(R.id.float_window_container_global)
    if (container == null) {
        container = FloatWindowContainer(this)
        // MainActivity gets a 116dp bottom inset, other activities 50dp.
        if (this is MainActivity) {
            container.setPadding(5.dpToPx(), 50.dpToPx(), 5.dpToPx(), 116.dpToPx())
        } else {
            container.setPadding(5.dpToPx(), 50.dpToPx(), 5.dpToPx(), 50.dpToPx())
        }
        container.id = R.id.float_window_container_global
        group.addView(container)
    }
    return container
}
