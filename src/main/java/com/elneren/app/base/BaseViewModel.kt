package com.elneren.app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elneren.app.utils.coroutine.Coroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withTimeout

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Runs block on context (IO by default) and ends with the page's viewModelScope. timeout is in
     * milliseconds; running past it counts as an error.
     */
    fun <T> execute(
        scope: CoroutineScope = viewModelScope,
        context: CoroutineContext = Dispatchers.IO,
        timeout: Long? = null,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> = Coroutine.async(scope, context) {
        if (timeout == null) block() else withTimeout(timeout) { block() }
    }

    /**
     * For reports that must still go out after the page is closed: not bound to viewModelScope.
     */
    fun <T> executeBackground(block: suspend CoroutineScope.() -> T): Coroutine<T> =
        execute(MainScope(), block = block)

    fun queryMap(): MutableMap<String, String> = HashMap()
}
