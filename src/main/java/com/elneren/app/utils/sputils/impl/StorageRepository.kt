/*
 * Declares the typed get and put operations, key listing, removal and clearing that a
 * StorageContainer keeps its entries through. Each getter takes a default value next to its key.
 */
package com.elneren.app.utils.sputils.impl

/**
 * Key-value storage that a StorageContainer keeps its entries in.
 */
interface StorageRepository {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getInt(key: String, defaultValue: Int): Int
    fun putInt(key: String, value: Int)
    fun getFloat(key: String, defaultValue: Float): Float
    fun putFloat(key: String, value: Float)
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long)
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String?)
    /**
     * Unlike getString, the result type here is non-null even though the default may be null.
     */
    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>
    fun putStringSet(key: String, value: Set<String>?)
    fun allKeys(): Array<String>
    /**
     * Removes several keys in one call; the single-key overload follows.
     */
    fun removeKey(keys: Array<String>)
    fun removeKey(key: String)
    fun clearAll(): Boolean
    fun containsKey(key: String): Boolean
}
