/*
 * Reports the app display's current width and height in pixels.
 */
package com.elneren.app.utils

import splitties.init.appCtx

object ScreenUtil {

    fun getScreenWidth(): Int = appCtx.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = appCtx.resources.displayMetrics.heightPixels

}
