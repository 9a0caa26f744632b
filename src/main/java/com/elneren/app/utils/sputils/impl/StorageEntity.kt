/*
 * Declares one stored value under a fixed key that can be read, written, checked for presence,
 * cleared and observed, optionally tied to a lifecycle.
 */
package com.elneren.app.utils.sputils.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

interface StorageEntity<T> {

    val key: String

    val exist: Boolean

    var value: T

    fun clear()

    fun addObserver(lifecycle: Lifecycle, observer: Observer<T>)

    fun addObserver(observer: Observer<T>)

    fun removeObserver(observer: Observer<T>)
}
