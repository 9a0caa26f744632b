/*
 * Blurs a Glide bitmap by repeated stackBlur and keys the disk cache on its settings.
 */
package com.elneren.app.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that blurs the image [iterations] times with [radius] (1 to 25). */
data class BlurTransformation(val radius: Int, val iterations: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result = toTransform
        // Each pass blurs the previous pass's output; zero iterations return the input as it is.
        repeat(iterations) { result = result.stackBlur(radius) }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The data-class text names both fields, so each radius and iteration pair caches apart.
        messageDigest.update(toString().toByteArray())
    }
}
