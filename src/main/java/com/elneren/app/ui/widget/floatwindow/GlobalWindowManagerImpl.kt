/*
 * Keeps a single set of floating views and moves it into a lazily created container inside
 * whichever activity was resumed last. An application-wide lifecycle callback, registered in the
 * constructor, moves every view when an activity resumes and cleans up state when one is
 * destroyed. Hide requests are counted by tag, so the container stays hidden until every tag has
 * been restored. Obstacle views report layout changes through global layout listeners, and the
 * container re-lays itself out about 150 ms after the last position change. Obstacle registration
 * is tied to a lifecycle owner, and ObstacleLifecycleObserver re-attaches those views on resume
 * and detaches them on pause.
 */
package com.elneren.app.ui.widget.floatwindow

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.utils.DLog
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.getCastActivityOrNull
import com.elneren.app.utils.tryRemoveSelfFromParent
import java.util.concurrent.CopyOnWriteArraySet

open class GlobalWindowManagerImpl : GlobalWindowManager {
    companion object {
        private const val TAG = "GlobalWindowManager"
    }

    /**
     * 添加FloatWindow的View
     */
    private val floatViewSet = LinkedHashSet<View>()

    /**
     * FloatWindow View Lifecycle Callbacks
     */
    private val onWindowLifecycleCallbacksSet = LinkedHashSet<OnWindowLifecycleCallbacks>()

    /**
     * Last global visible rect seen for each obstacle view, used to skip layout passes that do not
     * move it. Entries are dropped when the view's activity is destroyed.
     */
    private val lastRectByView = mutableMapOf<View, Rect>()
    /**
     * Most recently resumed activity, or null after it is destroyed. Most calls act only on this
     * activity's container.
     */
    internal var targetActivity: Activity? = null

    //当前的位置参数
    private val currentRectTemp = Rect()
    /**
     * 用于检查View的位置或大小有改变的情况
     * 延迟150ms
     */
    private val notifyCheckRangeRunnable = Choreographer.FrameCallback {
        // Asks the current container to lay out again. It runs once for each time it is posted.
        targetActivity?.floatWindowContainer()?.notifyLayoutChange()
    }

    /**
     * 隐藏FloatWindow的标签
     */
    private val hideWindowViewTagSet = CopyOnWriteArraySet<Any>()

    /**
     * 障碍View的布局监听
     */
    internal val onGlobalLayoutListener = mutableMapOf<View, ViewTreeObserver.OnGlobalLayoutListener>()

    internal fun addObstaclesViewInner(lifecycleOwner: LifecycleOwner, view: View) {
        DLog.d(TAG, "添加障碍视图 $lifecycleOwner $view")
        val viewTreeObserver = view.viewTreeObserver
        // Keeps one listener instance per view, so a later pause can remove exactly the instance
        // that was added here.
        val onGlobalLayoutListener = this.onGlobalLayoutListener.getOrPut(view) {
            ViewTreeObserver.OnGlobalLayoutListener { notifyViewRectChanged(view) }
        }
        //无法确保目标View监听是否真实有效,有多个相同view?
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // The view is registered with the container of the current target activity, which is not
        // necessarily the lifecycle owner's container.
        targetActivity?.floatWindowContainer()?.addObstaclesView(view)
    }

    init {
        // Each instance registers its own callback with the application instance, and that
        // callback is never unregistered.
        ReelsApp.instance.registerActivityLifecycleCallbacks(object : FullActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                activity.floatWindowContainer()?.removeAllViews()
                // Drops the cached rects of views whose context resolves to the destroyed
                // activity, so the next notification starts again from an empty rect.
                lastRectByView.keys.removeAll { it.context.getCastActivityOrNull() == activity }
                if (targetActivity == activity) {
                    targetActivity = null
                }
            }

            override fun onActivityResumed(activity: Activity) {
                targetActivity = activity
                val container = activity.floatWindowContainer()
                // Restores the hide state on resume. With any hide tag still present, the new
                // container starts as GONE.
                container?.visibility = if (hideWindowViewTagSet.isEmpty()) View.VISIBLE else View.GONE
                val defaultHideWindow = GlobalWindowManager.defaultHideWindow(activity)
                // Works on a snapshot and detaches each view from its previous container. If the
                // activity hides windows by default, the views stay detached until a later resume.
                for (window in floatViewSet.toSet()) {
                    window.tryRemoveSelfFromParent()
                    if (!defaultHideWindow && window.parent == null) {
                        container?.addView(window)
                    }
                }
                // LinkedHashSet keeps insertion order, so the callback added most recently is told
                // first.
                for (callback in onWindowLifecycleCallbacksSet.reversed()) {
                    callback.onResumedIntercept(this@GlobalWindowManagerImpl, activity)
                }
            }
        })
    }

    /**
     * add float window view
     */
    override fun addFloatWindowView(activity: Activity, view: View, addToWindow: Boolean) {
        val windowContainer = activity.floatWindowContainer()
        // With addToWindow false the view is only detached but still tracked, so the next resume
        // can attach it again.
        if (!addToWindow) {
            windowContainer?.removeView(view)
        } else if (windowContainer != view.parent) {
            view.tryRemoveSelfFromParent()
            windowContainer?.addView(view)
        }
        // Adding a view that is already in the set keeps its original position in the order.
        floatViewSet.add(view)
    }

    /**
     * 检测是否包含已添加的窗体
     */
    override fun contains(view: View): Boolean {
        return floatViewSet.contains(view)
    }

    /**
     * 获取所有FloatWindow的View
     */
    override fun fetchChildren(): List<View> {
        return floatViewSet.toList()
    }

    /**
     * 获取指定View的Activity
     */
    override fun getTargetActivity(view: View): Activity? {
        return targetActivity
    }

    override fun hideAllWindowView(tag: Any) {
        DLog.d(TAG, "hideAllWindowView($hideWindowViewTagSet): $tag")
        // The work is done on the UI thread. The copy-on-write set can still be read safely by the
        // log line above from any thread.
        ThreadUtils.runOnUiThread {
            // 第一个标签加入时隐藏容器
            val wasEmpty = hideWindowViewTagSet.isEmpty()
            // Example: hiding with tags A then B sets GONE only for A. Hiding A twice changes
            // nothing, because add returns false.
            if (hideWindowViewTagSet.add(tag) && wasEmpty) {
                targetActivity?.floatWindowContainer()?.visibility = View.GONE
            }
        }
    }

    /**
     * 隐藏指定的View
     */
    override fun hideWindowView(child: View) {
        child.visibility = View.GONE
    }

    /**
     * view 位置或者大小改变时回调
     */
    override fun notifyViewRectChanged(targetView: View) {
        kotlin.run rect@{
            // Only views registered as obstacles in the current container are tracked. Any other
            // view returns here.
            val container = targetActivity?.floatWindowContainer() ?: return@rect
            if (!container.containsObstaclesView(targetView)) {
                return@rect
            }
            // The first call stores an empty rect, so any non-empty visible rect counts as a
            // change.
            val lastRect = lastRectByView.getOrPut(targetView) {
                // 置入一个空的
                Rect()
            }
            targetView.getGlobalVisibleRect(currentRectTemp)
            if (currentRectTemp == lastRect) {
                DLog.d(TAG, "检测到位置未发生改变($currentRectTemp) ${targetView}")
                return@rect
            }
            DLog.d(TAG, "检测到位置发生改变($currentRectTemp) ${targetView}")
            val choreographer = Choreographer.getInstance()
            // Debounce example: changes 100 ms apart cancel the earlier frame callback, so only
            // one layout runs, 150 ms after the last change.
            choreographer.removeFrameCallback(notifyCheckRangeRunnable)
            choreographer.postFrameCallbackDelayed(notifyCheckRangeRunnable, 150)
            // Copied into the stored rect because currentRectTemp is shared and overwritten on
            // every call.
            lastRect.set(currentRectTemp)
        }
    }

    /**
     * 移除FloatWindow
     */
    override fun removeFloatWindowView(view: View) {
        floatViewSet.remove(view)
        // Detaches only from the current target activity's container. The view also stops moving
        // on later resumes.
        targetActivity?.floatWindowContainer()?.removeView(view)
    }

    override fun removeOnWindowLifecycleCallbacks(callback: OnWindowLifecycleCallbacks?) {
        onWindowLifecycleCallbacksSet.remove(callback)
    }

    override fun restoreAllWindowView(tag: Any) {
        DLog.d(TAG, "restoreAllWindowView($hideWindowViewTagSet): $tag")
        ThreadUtils.runOnUiThread {
            // 最后一个标签移除时恢复容器
            if (hideWindowViewTagSet.remove(tag) && hideWindowViewTagSet.isEmpty()) {
                targetActivity?.floatWindowContainer()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 恢复指定的View
     */
    override fun restoreWindowView(child: View) {
        // runCatching swallows any exception thrown while showing the view or posting the
        // animation.
        runCatching {
            child.visibility = View.VISIBLE
            // Posting defers measuring and starting the position animator to a later main-thread
            // message, after the visibility change is applied.
            targetActivity?.floatWindowContainer()?.let { window ->
                window.post { window.measureTargetPositionAnimator(child)?.start() }
            }
        }
    }

    override fun addOnWindowLifecycleCallbacks(callback: OnWindowLifecycleCallbacks?) {
        if (callback == null) {
            return
        }
        onWindowLifecycleCallbacksSet.add(callback)
    }

    /**
     * 添加障碍View
     * Resume时会重新添加到页面中
     * onPause时移除监听
     */
    override fun addObstaclesView(lifecycleOwner: LifecycleOwner?, list: List<View>) {
        if (lifecycleOwner == null) {
            return
        }
        kotlin.run rect@{
            // Activity is checked before Context, because an Activity is also a Context. A
            // Fragment resolves to its host activity, and any other owner falls back to the
            // current target.
            val container = when (lifecycleOwner) {
                is Activity -> {
                    lifecycleOwner.floatWindowContainer()
                }
                is Fragment -> {
                    lifecycleOwner.activity?.floatWindowContainer()
                }
                is Context -> {
                    lifecycleOwner.getCastActivityOrNull()?.floatWindowContainer()
                }
                else -> {
                    targetActivity?.floatWindowContainer()
                }
            }
            if (container == null) {
                DLog.d(TAG, "无法找到 floatWindowContainer,lifecycleOwner is $lifecycleOwner")
                return@rect
            }
            // Views are attached now only if the owner is already resumed. Otherwise the observer
            // attaches them on its ON_RESUME.
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                for (view in list) {
                    addObstaclesViewInner(lifecycleOwner, view)
                }
            }
            targetActivity?.floatWindowContainer()?.notifyLayoutChange()
            // A new observer is added on each call, capturing this list and the resolved
            // container.
            lifecycleOwner.lifecycle.addObserver(ObstacleLifecycleObserver(list, this, lifecycleOwner, container))
        }
    }

}

/**
 * 获取或创建挂在 content 上的全局浮窗容器
 */
@UiThread
internal fun Activity.floatWindowContainer(): FloatWindowContainer? {
    Thread.currentThread() == Looper.getMainLooper().thread
    // Returns null when the activity has no content frame to host the container.
    val group = findViewById<ViewGroup>(android.R.id.content) ?: return null
    // The container is found by a fixed id, so each activity gets at most one, created on first
    // use.
    var container = group.findViewById<FloatWindowContainer>(R.id.float_window_container_global)
    if (container == null) {
        container = FloatWindowContainer(this)
        if (this is MainActivity) {
            // MainActivity reserves 116 dp at the bottom instead of 50 dp, so floating views keep
            // clear of that extra bottom area.
            container.setPadding(5.dpToPx(), 50.dpToPx(), 5.dpToPx(), 116.dpToPx())
        } else {
            container.setPadding(5.dpToPx(), 50.dpToPx(), 5.dpToPx(), 50.dpToPx())
        }
        container.id = R.id.float_window_container_global
        group.addView(container)
    }
    return container
}
