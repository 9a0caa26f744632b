package com.elneren.app.utils.sputils.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Calendar

/**
 * Base of the storage objects: their typed entries (SpInt, SpTodayCount, SpDate) live in
 * [spRepository]. Observers hear every value written through an entry.
 */
abstract class StorageContainer(val spRepository: StorageRepository) {

    abstract inner class Entry<T>(final override val key: String) : StorageEntity<T> {
        private val changes = MutableLiveData<T>()

        protected abstract fun read(): T

        protected abstract fun write(value: T)

        override val exist: Boolean
            get() = spRepository.containsKey(key)

        override var value: T
            get() = read()
            set(value) {
                write(value)
                changes.postValue(value)
            }

        override fun clear() = spRepository.removeKey(key)

        override fun addObserver(lifecycle: Lifecycle, observer: Observer<T>) =
            changes.observe(LifecycleOwner { lifecycle }, observer)

        override fun addObserver(observer: Observer<T>) = changes.observeForever(observer)

        override fun removeObserver(observer: Observer<T>) = changes.removeObserver(observer)
    }

    inner class SpInt(key: String, private val default: Int) : Entry<Int>(key) {
        override fun read() = spRepository.getInt(key, default)
        override fun write(value: Int) = spRepository.putInt(key, value)
    }

    /** A count that starts again from 0 each day: the day it was written is kept beside it. */
    inner class SpTodayCount(key: String) : Entry<Int>(key) {
        private val dayKey = "${key}_day"

        private fun today() = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }

        override fun read() = if (spRepository.getInt(dayKey, -1) == today()) spRepository.getInt(key, 0) else 0

        override fun write(value: Int) {
            spRepository.putInt(dayKey, today())
            spRepository.putInt(key, value)
        }
    }

    /** A moment in epoch millis; 0 while none was recorded. */
    inner class SpDate(key: String) : Entry<Long>(key) {
        override fun read() = spRepository.getLong(key, 0L)
        override fun write(value: Long) = spRepository.putLong(key, value)

        val timeStampOrNull: Long?
            get() = if (exist) value else null

        fun updateTimestamp() {
            value = System.currentTimeMillis()
        }
    }
}
