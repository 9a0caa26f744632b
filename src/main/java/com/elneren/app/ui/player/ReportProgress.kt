/*
 * Reports playback progress for one section to the same player report endpoint, combining the
 * caller's values, the view model's content id and optional unlock fields from the play response.
 */
package com.elneren.app.ui.player

import com.elneren.app.data.SectionItem
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance

internal suspend fun sendProgress(
    playedSeconds: Int?,
    section: SectionItem,
    model: PlayerViewModel,
    progress: Int,
    totalPlayedSeconds: Long?,
    playResp: PlayResponse?
): HttpData<String?>? {
    val map = mutableMapOf<String, String>()
    // A null playedSeconds is sent as the text "null", while a null totalPlayedSeconds leaves its
    // key out.
    map["playedSeconds"] = playedSeconds.toString()
    map["sectionId"] = section.sectionId.toString()
    map["contentId"] = model.contentId
    map["progress"] = progress.toString()
    if (totalPlayedSeconds != null) {
        map["totalPlayedSeconds"] = totalPlayedSeconds.toString()
    }
    // Unlock coin, unlock type and cost coin are each added only when the play response holds a
    // value for them.
    val unlockCoin = playResp?.unlockCoin
    if (unlockCoin != null) {
        map["unlockCoin"] = unlockCoin
    }
    val unlockType = playResp?.unlockType
    if (unlockType != null) {
        map["unlockType"] = unlockType
    }
    val costCoin = playResp?.costCoin
    if (costCoin != null) {
        map["costCoin"] = costCoin
    }
    return RetrofitInstance.api.playerReport(map)
}
