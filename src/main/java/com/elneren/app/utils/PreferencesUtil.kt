/*
 * Wraps one SharedPreferences for typed reads and background writes, with Context extensions that
 * pass straight through to it. The file opens lazily on first use unless init has already set one.
 */
package com.elneren.app.utils

import android.content.Context
import android.content.SharedPreferences
import splitties.init.appCtx

/**
 * The app's settings file. ReelsApp opens it with init; before that it is "reels_config" of the
 * application context.
 */
object PreferencesUtil {

    private var preferences: SharedPreferences? = null

    /**
     * Falls back to reels_config only when nothing is cached, then caches it; a later init
     * switches files, leaving earlier writes in the old one.
     */
    private val sp: SharedPreferences
        get() = preferences ?: appCtx.getSharedPreferences("reels_config", Context.MODE_PRIVATE).also { preferences = it }

    fun init(context: Context, name: String, mode: Int) {
        preferences = context.getSharedPreferences(name, mode)
    }

    fun getBoolean(key: String, def: Boolean = false) = sp.getBoolean(key, def)

    /**
     * apply writes in the background: the new value is readable at once but may not be on disk
     * yet.
     */
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getString(key: String, def: String? = null): String? = sp.getString(key, def)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getInt(key: String, def: Int = 0) = sp.getInt(key, def)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getLong(key: String, def: Long = 0L) = sp.getLong(key, def)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getFloat(key: String, def: Float = 0f) = sp.getFloat(key, def)

    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    fun remove(key: String?) = sp.edit().remove(key).apply()

    fun clear() = sp.edit().clear().apply()

    /** Records the first start as "startTime"; OpenPushDialog measures its delay from it. */
    fun setStartTime() {
        // Only the first call stores a time; later calls find a non-zero value and keep it.
        if (getLong("startTime") == 0L) putLong("startTime", System.currentTimeMillis())
    }
}

/**
 * The context is not used; the value comes from PreferencesUtil's current file.
 */
fun Context.getPrefString(key: String, def: String? = null): String? = PreferencesUtil.getString(key, def)

@JvmName("getPrefStringOf")
fun getPrefString(context: Context, key: String, def: String? = null): String? = context.getPrefString(key, def)

fun Context.putPrefString(key: String, value: String?) = PreferencesUtil.putString(key, value)

fun Context.getPrefBoolean(key: String, def: Boolean = false) = PreferencesUtil.getBoolean(key, def)

fun Context.putPrefBoolean(key: String, value: Boolean) = PreferencesUtil.putBoolean(key, value)
