package com.elneren.app.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A Handler that holds its owner weakly: messages reach [callback] with the owner while it lives,
 * and are dropped after it is collected.
 */
class WeakRefHandler<T>(
    looper: Looper,
    ref: T,
    private val callback: IHandlerMessageByRef<T>?
) : Handler(looper) {

    private val ref = WeakReference(ref)

    /** Runs on the main looper. */
    constructor(ref: T, callback: IHandlerMessageByRef<T>?) : this(Looper.getMainLooper(), ref, callback)

    override fun handleMessage(msg: Message) {
        val owner = ref.get() ?: return
        callback?.handleMessageByRef(owner, msg)
    }

    interface IHandlerMessageByRef<T> {
        fun handleMessageByRef(t: T, msg: Message?)
    }
}
