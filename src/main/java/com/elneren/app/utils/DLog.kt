package com.elneren.app.utils

import android.util.Log

/**
 * The app's log: android.util.Log under a default tag when none is given.
 */
object DLog {
    private const val TAG = "Reels"

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(msg: String) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, tr: Throwable? = null) {
        Log.e(tag, msg, tr)
    }
}
