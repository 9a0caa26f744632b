package com.elneren.app.utils.trace.layout

import android.app.Activity
import android.view.MotionEvent
import android.widget.FrameLayout
import app.exposure.TrackerHolder

/**
 * Empty overlay on top of a tracked activity's content. It takes no touches, but a finger coming
 * down means the content may start moving, so the next exposure check waits for the scroll time.
 */
class StatisticLayout(activity: Activity) : FrameLayout(activity) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) TrackerHolder.instance.scheduleScroll()
        return false
    }
}
