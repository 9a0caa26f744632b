package com.elneren.app.utils

import android.content.Context
import splitties.init.appCtx
import java.io.File

/**
 * String cache on disk, one file per key under the app's cache folder "ACache". Each file holds
 * the expiry time (epoch millis, 0 for none) on its first line and the value after it.
 */
class ACache private constructor(private val dir: File) {

    companion object {
        /** A null context means the application context. */
        fun get(context: Context? = null): ACache =
            ACache(File((context ?: appCtx).cacheDir, "ACache").apply { mkdirs() })
    }

    private fun file(key: String) = File(dir, key.hashCode().toString())

    fun put(key: String, value: String, saveTimeSeconds: Int = 0) {
        val expiry = if (saveTimeSeconds > 0) System.currentTimeMillis() + saveTimeSeconds * 1000L else 0L
        file(key).writeText("$expiry\n$value")
    }

    /** Null when the key is absent or its time is up; an expired entry is removed. */
    fun getAsString(key: String): String? {
        val text = file(key).takeIf { it.exists() }?.readText() ?: return null
        val expiry = text.substringBefore('\n').toLongOrNull() ?: 0L
        if (expiry != 0L && System.currentTimeMillis() > expiry) {
            remove(key)
            return null
        }
        return text.substringAfter('\n')
    }

    fun remove(key: String): Boolean = file(key).delete()
}
