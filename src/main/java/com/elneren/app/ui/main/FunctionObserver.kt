/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value to that function.
 */
package com.elneren.app.ui.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 androidx Observer 的适配器，相等性按被包装的函数判断。
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters that wrap the same function are equal and have the same hashCode, so an
     * observer rebuilt from that function matches the one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && (other is FunctionAdapter) &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
