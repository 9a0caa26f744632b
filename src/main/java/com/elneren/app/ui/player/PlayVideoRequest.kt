/*
 * Builds the query map for a play request from the content id, an optional section id and state
 * held in the player view model, then calls the play api.
 */
package com.elneren.app.ui.player

import android.text.TextUtils
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance

internal suspend fun fetchPlayVideo(
    contentId: String,
    sectionId: String?,
    model: PlayerViewModel,
    needSectionList: Boolean?,
    preloadStatus: Int?
): HttpData<PlayResponse?>? {
    val map = mutableMapOf<String, String>()
    map["contentId"] = contentId
    if (!sectionId.isNullOrBlank()) {
        map["sectionId"] = sectionId
    }
    // Asks for the section list when none is held yet or when the caller forces it.
    if (model.sectionList.isEmpty() || needSectionList == true) {
        map["sectionListStatus"] = "1"
    }
    if (!TextUtils.isEmpty(model.pid)) {
        map["pid"] = model.pid
    }
    // Only a status of 1 is forwarded; null and other values leave the key out.
    if (preloadStatus != null && preloadStatus == 1) {
        map["preloadStatus"] = preloadStatus.toString()
    }
    return RetrofitInstance.api.playVideo(map)
}
