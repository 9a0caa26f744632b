package com.elneren.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

// On failure the pending section-list update is resumed with false.
internal fun updateSectionListError(continuation: Continuation<Boolean>): suspend CoroutineScope.(Throwable) -> Unit =
            {
                continuation.resume(false)
            }
