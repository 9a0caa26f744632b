package com.elneren.app.utils.trace.utils

import app.exposure.ExposureListener
import app.exposure.TrackerHolder

/**
 * Sets up the exposure tracker: create() hands the settings and the result listener, which
 * receives the views found exposed on each check, to TrackerHolder.instance. The application
 * ([context]) registers the lifecycle callbacks that feed the tracker itself.
 */
class StatisticBuilder(@Suppress("UNUSED_PARAMETER") context: IContext) {

    private val config = StatisticConfig()
    private var listener: ((List<*>) -> Unit)? = null

    fun setTagId(tagId: Int) = apply { config.tagId = tagId }

    /** Wait after a change before the views are checked. */
    fun setDuration(duration: Long) = apply {
        config.delayTime = duration
        config.scrollTime = duration
    }

    fun setValidRange(percent: Int) = apply { config.validRange = percent }

    fun setDebugMode(debug: Boolean) = apply { config.debugMode = debug }

    fun setAutoStat(auto: Boolean) = apply { config.isAuto = auto }

    fun setRepeat(repeat: Boolean) = apply { config.repeat = repeat }

    fun setViewResultListener(listener: (List<*>) -> Unit) = apply { this.listener = listener }

    fun create() {
        val tracker = TrackerHolder.instance
        tracker.config = config
        tracker.listener = listener?.let { l -> ExposureListener { views -> l(views) } }
    }
}
