/*
 * A callback hook whose method has an empty default body, so implementers override only what they
 * need.
 */
package com.elneren.app.ui.widget.floatwindow

import android.app.Activity

interface OnWindowLifecycleCallbacks {

    fun onResumedIntercept(
        manager: GlobalWindowManager,
        activity: Activity,
    ) {}
}
