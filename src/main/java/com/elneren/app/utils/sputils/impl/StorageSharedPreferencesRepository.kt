/*
 * Implements StorageRepository on one private SharedPreferences file named by the constructor
 * argument and opened from appCtx on first use. Each getter reads straight from that file, falling
 * back to the caller's default. Each setter, removal and clear builds an editor and commits it
 * with apply(), so the change shows in memory at once and reaches disk later.
 */
package com.elneren.app.utils.sputils.impl

import android.content.Context
import android.content.SharedPreferences
import splitties.init.appCtx

class StorageSharedPreferencesRepository(repository: String) : StorageRepository {

    /**
     * Lazy, so building the repository does not touch appCtx until the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        appCtx
            .getSharedPreferences(repository, Context.MODE_PRIVATE)
    }
    /**
     * A getter, so each access returns a new Editor, and a put must be chained to apply() on the
     * same Editor or it is lost.
     */
    private val preferencesEdit get() = preferences.edit()

    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        preferencesEdit.putBoolean(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        preferencesEdit.putInt(key, value).apply()
    }

    override fun getFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        preferencesEdit.putFloat(key, value).apply()
    }

    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        preferencesEdit.putLong(key, value).apply()
    }

    override fun getString(key: String, defaultValue: String?) = preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String?) {
        preferencesEdit.putString(key, value).apply()
    }

    /**
     * A missing key with a null default gives an empty set instead of null.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String> =
        preferences.getStringSet(key, defaultValue) ?: emptySet()

    override fun putStringSet(key: String, value: Set<String>?) {
        preferencesEdit.putStringSet(key, value).apply()
    }

    override fun allKeys(): Array<String> = preferences.all.keys.toTypedArray()

    /**
     * All removals go into one editor and are applied together, and an empty array applies no
     * change.
     */
    override fun removeKey(keys: Array<String>) {
        val editor = preferences.edit()
        keys.forEach(editor::remove)
        editor.apply()
    }

    override fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Returns true in every case, since apply() gives no result to check.
     */
    override fun clearAll(): Boolean {
        preferences.edit().clear().apply()
        return true
    }

    override fun containsKey(key: String): Boolean {
        return preferences.contains(key)
    }

}
