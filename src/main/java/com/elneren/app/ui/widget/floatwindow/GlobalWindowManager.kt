/*
 * Declares the contract for one process-wide float-window manager, reached through getInstance,
 * which lazily creates a single GlobalWindowManagerImpl on first use. Views are added per activity
 * and can be hidden and restored one at a time or by tag. Obstacle views can be registered with an
 * optional lifecycle owner. The vararg overload just converts its views to a list and forwards to
 * the list form.
 */
package com.elneren.app.ui.widget.floatwindow

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.elneren.app.ui.welcome.FlashActivity

/**
 * 忽略 添加Window的页面
 */
val DEFAULT_IGNORE_ACTIVITY = listOf(FlashActivity::class.java)

/**
 * The app-wide floating windows: views kept above every activity's content, hidden by tag and
 * kept clear of obstacle views.
 */
interface GlobalWindowManager {
    fun addFloatWindowView(activity: Activity, view: View, addToWindow: Boolean)
    fun contains(view: View): Boolean
    fun fetchChildren(): List<View>
    fun getTargetActivity(view: View): Activity?
    fun hideAllWindowView(tag: Any)
    fun hideWindowView(child: View)
    fun notifyViewRectChanged(targetView: View)
    fun removeFloatWindowView(view: View)
    fun addOnWindowLifecycleCallbacks(callback: OnWindowLifecycleCallbacks?)
    fun removeOnWindowLifecycleCallbacks(callback: OnWindowLifecycleCallbacks?)
    fun restoreAllWindowView(tag: Any)
    fun restoreWindowView(child: View)
    fun addObstaclesView(lifecycleOwner: LifecycleOwner?, list: List<View>)

    fun addObstaclesView(lifecycleOwner: LifecycleOwner?, vararg views: View) = addObstaclesView(lifecycleOwner, views.toList())

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance still
        // share one instance.
        private val manager: GlobalWindowManager by lazy { GlobalWindowManagerImpl() }

        fun getInstance(): GlobalWindowManager = manager

        // True when the activity is an instance of any class in DEFAULT_IGNORE_ACTIVITY. Because
        // isInstance is used, subclasses count too: a FlashActivity subclass yields true, and any
        // unrelated activity yields false.
        fun defaultHideWindow(activity: Activity): Boolean = DEFAULT_IGNORE_ACTIVITY.any { it.isInstance(activity) }
    }
}
