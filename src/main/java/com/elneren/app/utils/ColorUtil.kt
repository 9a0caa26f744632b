package com.elneren.app.utils

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtil {

    /** [color] with its alpha scaled by [factor], e.g. opaque black at 0.6f gives alpha 153. */
    fun adjustAlpha(color: Int, factor: Float): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
