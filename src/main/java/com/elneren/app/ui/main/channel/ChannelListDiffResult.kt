/*
 * Carries a complete channel list together with its split into new items, updated items keyed by
 * string, and unchanged item ids.
 */
package com.elneren.app.ui.main.channel

import com.elneren.app.data.response.AppChannelListResponse

data class ChannelListDiffResult(
    val completeList: List<AppChannelListResponse>,
    val newItems: List<AppChannelListResponse>,
    val updatedItems: Map<String, AppChannelListResponse>,
    val unchangedItemIds: List<String>
)
