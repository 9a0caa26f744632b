package com.elneren.app.utils.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Runs [block] in [context] and then, in [scope], the callbacks chained on it: onSuccess with a
 * non-null result (a null result only reaches onFinally), onError with what the block threw, and
 * onFinally in every case but cancellation. The start is deferred by one dispatch so that
 * callbacks chained right after async are in place when the block ends.
 */
class Coroutine<T> private constructor(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    @Volatile
    private var successBlock: (suspend CoroutineScope.(T & Any) -> Unit)? = null
    @Volatile
    private var errorBlock: (suspend CoroutineScope.(Throwable) -> Unit)? = null
    @Volatile
    private var finallyBlock: (suspend CoroutineScope.() -> Unit)? = null

    private val job: Job = scope.launch {
        yield()
        try {
            val value = withContext(context) { block() }
            if (value != null) successBlock?.invoke(this, value)
        } catch (e: Throwable) {
            // A cancelled job ends here; a timeout inside the block counts as an error.
            if (e is CancellationException && !isActive) throw e
            errorBlock?.invoke(this, e)
        }
        finallyBlock?.invoke(this)
    }

    fun onSuccess(block: suspend CoroutineScope.(T & Any) -> Unit): Coroutine<T> {
        successBlock = block
        return this
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        errorBlock = block
        return this
    }

    fun onFinally(block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        finallyBlock = block
        return this
    }

    fun cancel() = job.cancel()
}
