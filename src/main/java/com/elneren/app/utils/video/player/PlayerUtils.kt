package com.elneren.app.utils.video.player

import android.annotation.SuppressLint
import android.content.Context

object PlayerUtils {
    /** The system navigation bar's height in px, 0 where the system names none. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
