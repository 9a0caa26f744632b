/*
 * Adds value-change listeners to data-binding observables holding an object, Boolean, Int, Long or
 * Double, wrapping each typed callback in a no-argument closure that rereads the current value
 * with get(). One overload family returns a DisposableHandle. The other takes an optional
 * Lifecycle and disposes that same handle when ON_DESTROY arrives. Both go through the private
 * BaseObservable helper, which registers one OnPropertyChangedCallback and, when defaultInvoke is
 * true, runs the closure once straight away.
 */
package com.elneren.app.utils

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.DisposableHandle

/**
 * With a null lifecycle the callback is still registered, but nothing here ever removes it,
 * because no observer is added and the handle is not returned.
 */
fun <T> ObservableField<T>.addOnValueChangedCallback(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean = true,
    function: (T) -> Unit
) {
    this.addOnValueChangedCallbackInner(lifecycle, defaultInvoke) {
        function.invoke(this.get() as T)
    }
}
private fun BaseObservable.addOnValueChangedCallbackInner(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean,
    function: () -> Unit
) {
    // 当前生命周期已经是 destroyed, 无需添加回调
    if (lifecycle?.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    // the inner call already performs the initial invocation when defaultInvoke is set
    val disposableHandle = this.addOnValueChangedCallbackInner(defaultInvoke, function)
    // The handle is disposed only on ON_DESTROY, so updates keep arriving while the owner is
    // stopped or paused and end only when it is destroyed.
    lifecycle?.addObserver(LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposableHandle.dispose()
        }
    })
}

fun ObservableBoolean.addOnValueChangedCallback(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean = true,
    function: (Boolean) -> Unit
) {
    this.addOnValueChangedCallbackInner(lifecycle, defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableInt.addOnValueChangedCallback(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean = true,
    function: (Int) -> Unit
) {
    this.addOnValueChangedCallbackInner(lifecycle, defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableLong.addOnValueChangedCallback(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean = true,
    function: (Long) -> Unit
) {
    this.addOnValueChangedCallbackInner(lifecycle, defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableDouble.addOnValueChangedCallback(
    lifecycle: Lifecycle?,
    defaultInvoke: Boolean = true,
    function: (Double) -> Unit
) {
    this.addOnValueChangedCallbackInner(lifecycle, defaultInvoke) {
        function.invoke(this.get())
    }
}


private fun BaseObservable.addOnValueChangedCallbackInner(
    defaultInvoke: Boolean,
    function: () -> Unit
): DisposableHandle {
    // sender and propertyId are ignored, so any change notification from this observable triggers
    // function, which then reads the whole current value again.
    val o = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            function.invoke()
        }
    }
    this.addOnPropertyChangedCallback(o)
    // The first call happens after registration, so if function sets the observable during that
    // call, the registered callback is also triggered.
    if (defaultInvoke) {
        function.invoke()
    }
    return DisposableHandle {
        this.removeOnPropertyChangedCallback(o)
    }
}

/**
 * This overload has no lifecycle, so the caller owns the returned handle and must call dispose to
 * stop further callbacks.
 */
fun <T> ObservableField<T>.addOnValueChangedCallback(
    defaultInvoke: Boolean = true,
    function: (T) -> Unit
): DisposableHandle {
    return this.addOnValueChangedCallbackInner(defaultInvoke) {
        function.invoke(this.get() as T)
    }
}

fun ObservableBoolean.addOnValueChangedCallback(
    defaultInvoke: Boolean = true,
    function: (Boolean) -> Unit
): DisposableHandle {
    return this.addOnValueChangedCallbackInner(defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableInt.addOnValueChangedCallback(
    defaultInvoke: Boolean = true,
    function: (Int) -> Unit
): DisposableHandle {
    return this.addOnValueChangedCallbackInner(defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableLong.addOnValueChangedCallback(
    defaultInvoke: Boolean = true,
    function: (Long) -> Unit
): DisposableHandle {
    return this.addOnValueChangedCallbackInner(defaultInvoke) {
        function.invoke(this.get())
    }
}

fun ObservableDouble.addOnValueChangedCallback(
    defaultInvoke: Boolean = true,
    function: (Double) -> Unit
): DisposableHandle {
    return this.addOnValueChangedCallbackInner(defaultInvoke) {
        function.invoke(this.get())
    }
}
