/*
 * Puts activity lifecycle callback registration behind an interface with the same signature as
 * Application's method.
 */
package com.elneren.app.utils.trace.utils

import android.app.Application

interface IContext {
    fun registerActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks?)
}
