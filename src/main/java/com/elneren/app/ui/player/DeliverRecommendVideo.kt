package com.elneren.app.ui.player

import com.elneren.app.data.response.PlayResponse
import com.elneren.app.network.HttpData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Hands the received recommendation result back to the suspended caller.
internal fun deliverRecommendVideo(data: HttpData<PlayResponse?>, continuation: Continuation<HttpData<PlayResponse?>>) {
    // A continuation may be resumed only once, so call once per request.
    continuation.resume(data)
}
