/*
 * Adds Bitmap extensions: the average color of the lower band, plus resize and blur through the
 * RenderScript Toolkit.
 */
package com.elneren.app.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.android.renderscript.Toolkit
import kotlin.math.roundToInt

fun Bitmap.getMeanColor(): Int {
    val width = width
    val height = height

    var redSum = 0
    var greenSum = 0
    var blueSum = 0

    // Samples a 100 by 30 grid over the bottom 30 percent of the height. For example, width 200
    // gives columns 0, 2, …, 198. The 3000-sample average of each channel is raised by 3 and
    // capped at 255.
    for (x in 0..99) {
        for (y in 70..99) {
            val xPos = (x * width / 100f).roundToInt().coerceAtMost(width - 1)
            val yPos = (y * height / 100f).roundToInt().coerceAtMost(height - 1)
            val pixel = getPixel(xPos, yPos)
            redSum += Color.red(pixel)
            greenSum += Color.green(pixel)
            blueSum += Color.blue(pixel)
        }
    }

    return Color.rgb(
        (3 + redSum / (100 * 30)).coerceAtMost(255),
        (3 + greenSum / (100 * 30)).coerceAtMost(255),
        (3 + blueSum / (100 * 30)).coerceAtMost(255)
    )
}

fun Bitmap.resizeAndRecycle(newWidth: Int, newHeight: Int): Bitmap {
    val newBitmap = Toolkit.resize(this, newWidth, newHeight)
    // The receiver is recycled, so callers must use only the returned bitmap afterwards.
    recycle()
    return newBitmap
}

fun Bitmap.stackBlur(radius: Int = 8): Bitmap {
    return Toolkit.blur(this, radius)
}
