package com.elneren.app.utils

object ParamUtil {

    /** A new request map each call, stamped with the time of the request. */
    fun realTimeParamMap(): MutableMap<String, String> =
        mutableMapOf("timestamp" to System.currentTimeMillis().toString())
}
