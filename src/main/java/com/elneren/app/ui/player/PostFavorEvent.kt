/*
 * Wraps a content id and its new favor state in a FavorEvent and posts it on the
 * event_favor_content LiveEventBus channel.
 */
package com.elneren.app.ui.player

import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.data.FavorEvent

internal fun postFavorEvent(contentId: String, newState: Int?) {
    val event = FavorEvent(contentId, newState)
    LiveEventBus.get<FavorEvent>("event_favor_content").post(event)
}
