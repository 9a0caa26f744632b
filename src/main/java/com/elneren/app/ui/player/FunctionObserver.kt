/*
 * Wraps a function as a lifecycle observer. Equality and hash come from the wrapped function, so
 * two wrappers around the same function count as one observer.
 */
package com.elneren.app.ui.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  override fun hashCode(): Int = functionDelegate.hashCode()
  override fun onChanged(o: Any?) = function.invoke(o)
}
