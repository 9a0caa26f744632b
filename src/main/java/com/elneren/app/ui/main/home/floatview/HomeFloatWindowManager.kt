/*
 * Owns one HomeFloatWindowView, built with the application context, and registers it with
 * GlobalWindowManager. On each resumed-activity callback, an activity implementing
 * IGlobalFloatWindowConfig supplies its page name. The view is then refreshed for that page and
 * added with a flag that is true only when a page name exists. The public methods forward to the
 * view or the manager.
 */
package com.elneren.app.ui.main.home.floatview

import android.app.Activity
import com.elneren.app.ReelsApp
import com.elneren.app.data.response.HomePopup
import com.elneren.app.ui.widget.floatwindow.GlobalWindowManager
import com.elneren.app.ui.widget.floatwindow.OnWindowLifecycleCallbacks

/**
 * 说明 :
 * 悬浮页管理
 */
object HomeFloatWindowManager {

    /**
     * Created with the application context, so this single view can move between activities.
     */
    private val floatWindowView = HomeFloatWindowView(ReelsApp.instance)

    init {
        GlobalWindowManager.getInstance().addOnWindowLifecycleCallbacks(object : OnWindowLifecycleCallbacks {
            override fun onResumedIntercept(manager: GlobalWindowManager, activity: Activity) {
                val path = (activity as? IGlobalFloatWindowConfig)?.currentPageName()
                path?.let { refreshStatus(it) }
                // path is null when the activity does not implement IGlobalFloatWindowConfig or
                // returns null.
                manager.addFloatWindowView(activity, floatWindowView, path != null)
            }
        })
    }

    fun refreshData(homePopupList: List<HomePopup>?) {
        floatWindowView.refreshDate(homePopupList)
    }

    fun refreshStatus(pageName: String?) {
        floatWindowView.refreshStatus(pageName)
    }

    fun showWindow(show: Boolean) {
        if (show) {
            GlobalWindowManager.getInstance().restoreWindowView(floatWindowView)
        } else {
            GlobalWindowManager.getInstance().hideWindowView(floatWindowView)
        }
    }
}
