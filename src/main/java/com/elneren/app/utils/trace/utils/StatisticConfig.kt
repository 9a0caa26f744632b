package com.elneren.app.utils.trace.utils

/**
 * Settings of the exposure tracker (app.exposure), made by StatisticBuilder. A view counts as
 * exposed when at least [validRange] percent of it is shown; the check runs [delayTime] ms after a
 * layout or focus change and [scrollTime] ms after a scroll. Views are marked with the tag [tagId].
 */
class StatisticConfig {
    @JvmField var tagId: Int = 0
    @JvmField var delayTime: Long = 500L
    @JvmField var scrollTime: Long = 500L
    @JvmField var validRange: Int = 50
    @JvmField var debugMode: Boolean = false
    /** Also check on window focus changes. */
    @JvmField var isAuto: Boolean = true
    /** A view may be reported again on a later check. */
    @JvmField var repeat: Boolean = false
    /** Canonical names of the activities to track; empty for all. */
    @JvmField var exposureActivities: List<String> = emptyList()
}
