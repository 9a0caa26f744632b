/*
 * If the tracker reports statistic elements for an activity, lays a full-size StatisticLayout over
 * that activity's decor view; otherwise the window is left untouched.
 */
package com.elneren.app.utils.trace.layout

import android.app.Activity
import android.view.ViewGroup
import app.exposure.TrackerHolder

object StatisticLayoutManager {

    fun wrap(activity: Activity) {
        if (TrackerHolder.hasStatisticElementPage(activity)) {
            val decor = activity.window.decorView
            if (decor is ViewGroup) {
                val statisticLayout = StatisticLayout(activity)
                // Both -1 values are MATCH_PARENT, so the overlay fills the decor.
                decor.addView(statisticLayout, ViewGroup.LayoutParams(-1, -1))
            }
        }
    }

}
