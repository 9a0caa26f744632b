/*
 * Error handler that logs a failed content-recommend refresh as an error under the okLog tag.
 */
package com.elneren.app.ui.player

import com.elneren.app.utils.DLog
import kotlinx.coroutines.CoroutineScope

internal val tryGetBackContentRecommendError: suspend CoroutineScope.(Throwable) -> Unit = { DLog.e("okLog", "refreshContentRecommend error: $it") }
