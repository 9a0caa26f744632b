// Stand-in for the RenderScript intrinsics replacement toolkit (com.google.android.renderscript),
// a native library that no registry serves: resize and blur computed in plain Kotlin on the pixels.
package com.google.android.renderscript

import android.graphics.Bitmap
import kotlin.math.exp
import kotlin.math.min

object Toolkit {

    private fun pixels(bitmap: Bitmap): IntArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels
    }

    private fun channel(color: Int, shift: Int) = (color ushr shift) and 0xFF

    /** Bilinear resize to outputSizeX x outputSizeY; the input is left as it is. */
    fun resize(inputBitmap: Bitmap, outputSizeX: Int, outputSizeY: Int): Bitmap {
        // Each output pixel blends its four nearest source pixels here, whereas the toolkit's
        // resize interpolates bicubically.
        val w = inputBitmap.width
        val h = inputBitmap.height
        val src = pixels(inputBitmap)
        val out = IntArray(outputSizeX * outputSizeY)
        for (y in 0 until outputSizeY) {
            val fy = ((y + 0.5f) * h / outputSizeY - 0.5f).coerceIn(0f, h - 1f)
            val y0 = fy.toInt()
            val y1 = min(y0 + 1, h - 1)
            val dy = fy - y0
            for (x in 0 until outputSizeX) {
                val fx = ((x + 0.5f) * w / outputSizeX - 0.5f).coerceIn(0f, w - 1f)
                val x0 = fx.toInt()
                val x1 = min(x0 + 1, w - 1)
                val dx = fx - x0
                var color = 0
                for (shift in intArrayOf(24, 16, 8, 0)) {
                    val top = channel(src[y0 * w + x0], shift) * (1 - dx) + channel(src[y0 * w + x1], shift) * dx
                    val bottom = channel(src[y1 * w + x0], shift) * (1 - dx) + channel(src[y1 * w + x1], shift) * dx
                    color = color or ((top * (1 - dy) + bottom * dy + 0.5f).toInt().coerceIn(0, 255) shl shift)
                }
                out[y * outputSizeX + x] = color
            }
        }
        // This accepts any readable input config and always returns ARGB_8888, whereas the toolkit
        // accepts only ARGB_8888 or ALPHA_8 and keeps the input's format.
        return Bitmap.createBitmap(out, outputSizeX, outputSizeY, Bitmap.Config.ARGB_8888)
    }

    /** Gaussian blur of the given radius (1 to 25); the input is left as it is. */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val w = inputBitmap.width
        val h = inputBitmap.height
        val sigma = 0.4f * radius + 0.6f
        val kernel = FloatArray(2 * radius + 1) { exp(-((it - radius) * (it - radius)) / (2 * sigma * sigma)) }
        val sum = kernel.sum()
        for (i in kernel.indices) kernel[i] /= sum
        // Horizontal pass, then vertical, clamping at the edges.
        val pass = { src: IntArray, horizontal: Boolean ->
            IntArray(w * h) { index ->
                val x = index % w
                val y = index / w
                var color = 0
                for (shift in intArrayOf(24, 16, 8, 0)) {
                    var value = 0f
                    for (k in kernel.indices) {
                        val sx = if (horizontal) (x + k - radius).coerceIn(0, w - 1) else x
                        val sy = if (horizontal) y else (y + k - radius).coerceIn(0, h - 1)
                        value += channel(src[sy * w + sx], shift) * kernel[k]
                    }
                    color = color or ((value + 0.5f).toInt().coerceIn(0, 255) shl shift)
                }
                color
            }
        }
        // The blur output is always ARGB_8888 here too, where the toolkit would return ALPHA_8 for
        // an ALPHA_8 input.
        return Bitmap.createBitmap(pass(pass(pixels(inputBitmap), true), false), w, h, Bitmap.Config.ARGB_8888)
    }
}
