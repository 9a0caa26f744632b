/*
 * Turns millisecond values into clock-style strings or day and millisecond differences. The object
 * holds no state. toLeftTime is the only method that calls another: it passes the time left until
 * a deadline to millis2FitTimeSpan.
 */
package com.elneren.app.utils

import java.util.TimeZone

object TimeUtil {

    /**
     * 毫秒转xx:xx字符格式化
     */
    fun getTime(time: Int): String {
        // Minutes are not wrapped at 60, so 125000 gives "02:05" and 3700000 gives "61:40".
        val sec = time / 1000 % 60
        val min = time / 1000 / 60
        var secStr = sec.toString()
        var minStr = min.toString()
        if (sec < 10) {
            secStr = "0$secStr"
        }
        if (min < 10) {
            minStr = "0$minStr"
        }
        return "$minStr:$secStr"
    }


    /**
     * 时间差（天）
     */
    fun differentTimeByDays(
        startDate: Long,
        endDate: Long,
    ): Int {
        // The zone's raw offset (without daylight saving) is added before dividing, so the indexes
        // count local calendar days. For example, 23:00 and 01:00 on the next local day differ by
        // 1.
        val startDayIndex =
            (startDate + TimeZone.getDefault().rawOffset) / (1000L * 60L * 60L * 24L)
        val endDayIndex =
            (endDate + TimeZone.getDefault().rawOffset) / (1000L * 60L * 60L * 24L)
        return (endDayIndex - startDayIndex).toInt()
    }


    /**
     * 时间差（毫秒数）
     */
    fun differentTimeByMillis(
        startDate: Long,
        endDate: Long,
    ): Long {
        return endDate - startDate
    }


    /**
     * 将时间戳转为剩余时间
     *
     * @param endTime 结束时间
     */
    fun toLeftTime(endTime: Long): String {
        // Once endTime has passed, the difference is negative and the result is "00:00:00".
        return millis2FitTimeSpan(endTime - System.currentTimeMillis(), 3)
    }

    /**
     * 毫秒时间戳单位转换（单位：00:00:00）
     *
     * @param millis    毫秒时间戳
     * @param precision 精度
     * @return 合适的时间戳字符串
     */
    fun millis2FitTimeSpan(millis: Long, precision: Int): String {
        var millisLocal = millis
        if (millisLocal <= 0 || precision <= 0) return "00:00:00"
        val sb = StringBuilder()
        // 时、分、秒对应的毫秒数
        val unitMillis = intArrayOf(3600000, 60000, 1000)
        // Precision is capped at three units: 1 gives hours only, 2 gives hours and minutes.
        val count = Math.min(precision, unitMillis.size)
        for (index in 0 until count) {
            val unit = unitMillis[index]
            // Each unit divides out of the remainder, so 3725000 gives "01:02:05". Hours above 99
            // print in full.
            if (millisLocal >= unit) {
                val value: Long = millisLocal / unit
                millisLocal -= value * unit
                sb.append(if (value > 9) value else "0$value").append(":")
            } else {
                sb.append("00:")
            }
        }
        // Removes the colon left after the last unit.
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }
}
