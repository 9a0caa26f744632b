/*
 * Keeps a list of weak references to the app's activities, in creation order, and uses it to work
 * out foreground state, the top activity and screen names for route tracking. The lifecycle
 * callbacks fill everything in. Created adds an entry. Started and stopped keep a count of visible
 * activities, which switches foreground state, posts bus events and starts or stops the heartbeat.
 * Resumed attaches exposure-tracking listeners keyed by the activity's hash code, and destroyed
 * drops those keys and the entry. backFromPageName is shared state: onScreenDisappear and some
 * created activities write it, and getRouteSource reads it before anything else.
 */
package com.elneren.app.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.base.BaseDialogFragment
import com.elneren.app.ui.main.MainActivity
import com.elneren.app.ui.payments.logs.PayLogActivity
import com.elneren.app.utils.trace.layout.StatisticLayoutManager
import app.exposure.GlobalFocusListener
import app.exposure.LayoutChangeListener
import app.exposure.TrackerHolder
import app.exposure.WindowFocusListener
import java.lang.ref.WeakReference

object AppLifecycleCallback : Application.ActivityLifecycleCallbacks {

    /**
     * The last entry counts as the top activity and the one before it as the previous page.
     * Entries whose activity was garbage-collected are skipped, not removed, so they still count
     * toward activitySize.
     */
    private val activities = mutableListOf<WeakReference<Activity>>()
    private var isForeground = false
    /**
     * Number of activities that are started and not yet stopped. Foreground state changes only
     * when this crosses zero. Example: A starts (1), B starts (2), A stops (1), so normal
     * navigation never reaches 0.
     */
    private var topActivityCount = 0
    //上一页面的名字
    private var backFromPageName: String? = ""

    /**
     * Invoked when onActivityDestroyed removes the last entry. Each call to
     * setOnAppFinishedListener replaces the previous listener.
     */
    private var appFinishedListener: (() -> Unit)? = null

    fun setOnAppFinishedListener(appFinishedListener: () -> Unit) {
        this.appFinishedListener = appFinishedListener
    }

    private fun finishApp() {
        appFinishedListener?.invoke()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
        StatisticLayoutManager.wrap(activity)
        // Each new activity clears the back-from page so an old name is not reported as the route
        // source. Sign-in and billing proxy activities instead store their own class name, so the
        // page under them reports that name once they close.
        backFromPageName = null

        if (activity is SignInHubActivity || activity is ProxyBillingActivity) {
            backFromPageName = activity.javaClass.simpleName
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Only a start from zero counts as a return to the foreground: it posts true on the bus
        // and starts the heartbeat.
        if (topActivityCount == 0) {
            isForeground = true
            LiveEventBus.get<Boolean>("app_back_to_foreground").post(true)
            HeartbeatManager.startHeartbeat()
        }
        topActivityCount++
    }

    override fun onActivityResumed(activity: Activity) {
        // Adds up to four listener kinds to the decor view's tree observer, each at most once per
        // activity, keyed by hashCode in the tracker's maps. The window-focus listener is added
        // only when the tracker config is auto.
        val tracker = TrackerHolder.instance
        if (tracker.isTrackableActivity(activity)) {
            // Each resume of a trackable activity points the tracker's focused view at this
            // activity's root view, and the listeners below are attached to that view.
            tracker.focusedView = activity.window.decorView.rootView

            val activityHashCode = activity.hashCode()
            // window focus
            if (tracker.config.isAuto) {
                if (tracker.windowFocusListeners.get(activityHashCode) == null) {
                    val windowFocusListener = WindowFocusListener(tracker)
                    tracker.windowFocusListeners.append(activityHashCode, windowFocusListener)
                    tracker.focusedView.viewTreeObserver
                        .addOnWindowFocusChangeListener(windowFocusListener)
                }
            }
            // scroll
            if (tracker.scrollListeners.get(activityHashCode) == null) {
                val scrollListener = ViewTreeObserver.OnScrollChangedListener { tracker.markExposed() }
                tracker.scrollListeners.append(activityHashCode, scrollListener)
                tracker.focusedView.viewTreeObserver
                    .addOnScrollChangedListener(scrollListener)
            }
            // focus pending
            if (tracker.globalFocusListeners.get(activityHashCode) == null) {
                val globalFocusListener = GlobalFocusListener(tracker)
                tracker.globalFocusListeners.append(activityHashCode, globalFocusListener)
                tracker.focusedView.viewTreeObserver
                    .addOnGlobalFocusChangeListener(globalFocusListener)
            }
            // 布局变更监听器
            if (tracker.layoutListeners.get(activityHashCode) == null) {
                val listener = LayoutChangeListener(tracker)
                tracker.layoutListeners.append(activityHashCode, listener)
                tracker.focusedView.viewTreeObserver
                    .addOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears tracker state on every pause. The platform pauses the old activity before the
        // next one resumes.
        TrackerHolder.instance.reset()
    }

    override fun onActivityStopped(activity: Activity) {
        topActivityCount--
        if (topActivityCount == 0) {
            isForeground = false
            LiveEventBus.get<String>("send_trace").post("")
            HeartbeatManager.stopHeartbeat(true)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val tracker = TrackerHolder.instance
        // Only the destroyed activity's entries are removed. Other activities keep their entries,
        // so their next resume does not register the listeners again.
        val activityHashCode = activity.hashCode()
        tracker.layoutListeners.remove(activityHashCode)
        tracker.scrollListeners.remove(activityHashCode)
        tracker.windowFocusListeners.remove(activityHashCode)
        tracker.globalFocusListeners.remove(activityHashCode)

        // Looks for the entry that holds this activity. After the list is modified the loop breaks
        // at once, so the iterator is never advanced over a changed list, which would throw
        // ConcurrentModificationException.
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.get() == null) {
                continue
            }
            if (item.get() == activity) {
                activities.remove(item)
                if (activities.size == 0) {
                    finishApp()
                }
                break
            }
        }

    }

    /**
     * Also counts entries whose activity has been collected.
     */
    fun activitySize() = activities.size

    /**
     * Matches the exact runtime class only; subclasses of activityClass do not match.
     */
    fun isExistActivity(activityClass: Class<*>): Boolean {
        for (item in activities) {
            if (item.get()?.javaClass == activityClass) {
                return true
            }
        }
        return false
    }

    /**
     * JvmName keeps this property's getter from clashing with getTopActivity() on the JVM. The
     * same applies to screeName below.
     */
    @get:JvmName("topActivityValue") val topActivity get() = getTopActivity()

    @get:JvmName("screeNameValue") val screeName get() = getScreeName()

    fun getTopActivity(): Activity? {
        if (activities.size == 0) return null
        return activities[activities.size - 1].get()
    }

    /**
     * Returns the backFromPageName if one is set. With a single entry it returns MainActivity's
     * screen name or the start-page string. Otherwise it returns the name of the second-to-last
     * entry. Example: for [Main, Detail] with no back-from name, this returns Main's screenName.
     */
    fun getRouteSource(context: Context): String {
        //非空时 返回来源页面
        if (!TextUtils.isEmpty(backFromPageName)) {
            return backFromPageName ?: ""
        }
        //activity size 处理
        if (activities.size == 1) {
            return if (activities[0].get() is MainActivity) {
                (activities[0].get() as MainActivity).screenName
            } else {
                context.resources.getString(R.string.h_page_start)
            }
        }
        val activity = activities[activities.size - 2].get()
        if (activity != null) {
            return getSpecialScreenName(activity)
        }
        return ""
    }

    /**
     * Names the last entry. It returns an empty string when nothing is tracked or when the top
     * activity has been collected.
     */
    fun getScreeName(): String {
        if (activities.size == 0) return ""
        if (activities.size < 2 && activities[0].get() is MainActivity) {
            return (activities[0].get() as MainActivity).screenName
        }
        val activity = activities[activities.size - 1].get()
        if (activity != null) {
            return getSpecialScreenName(activity)
        }
        return ""
    }

    /**
     * Reports the activity's name as the screen that disappeared, but only if the activity is
     * still in the list.
     */
    fun onActivityFinished(activity: Activity) {
        activities.forEach {
            if (it.get() != null && it.get() == activity) {
                onScreenDisappear(getDisappearScreenName(activity))
                return@forEach
            }
        }
    }

    private fun getDisappearScreenName(activity: Activity): String {
        // MainActivity and PayLogActivity supply their own screenName. Other activities fall back
        // to their manifest label, and null becomes an empty string.
        var screenName = if (activity is MainActivity) {
            activity.screenName
        } else if (activity is PayLogActivity) {
            activity.screenName
        } else {
            ManifestUtils.getLabel(activity)
        }

        if (screenName == null) {
            screenName = ""
        }
        return screenName
    }

    /**
     * Uses the same name rules as getDisappearScreenName.
     */
    private fun getSpecialScreenName(activity: Activity): String {
        var specialName = if (activity is MainActivity) {
            activity.screenName
        } else if (activity is PayLogActivity) {
            activity.screenName
        } else {
            ManifestUtils.getLabel(activity)
        }
        if (specialName == null) specialName = ""
        return specialName
    }

    fun onDialogFinished(dialog: BaseDialogFragment) {
        onScreenDisappear(dialog.pageName)
    }

    fun onScreenDisappear(pageName: String) {
        // Kept until the next onActivityCreated clears it, and read first by getRouteSource.
        backFromPageName = pageName
    }

    /**
     * Finishes each tracked activity whose exact class is one of the given classes. Matches are
     * collected first and finished after the loop. return@af stops checking the remaining classes
     * for an entry once one has matched.
     */
    fun finishActivity(vararg activityClasses: Class<*>) {
        val finishList = mutableListOf<WeakReference<Activity>>()
        activities.forEach af@ { item ->
            activityClasses.forEach { clazz ->
                val activity = item.get()
                if (activity?.javaClass == clazz) {
                    finishList.add(item)
                    return@af
                }
            }
        }
        finishList.map { it.get()?.finish() }
    }

    var lastLaunchType: String? = "1"

}
