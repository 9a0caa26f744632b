/*
 * Sends the section, content and auto-play section ids to the player report endpoint and returns
 * its response.
 */
package com.elneren.app.ui.player

import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance

internal suspend fun sendExposure(
    sectionId: String?,
    contentId: String?,
    autoPlaySectionId: String?
): HttpData<String?>? {
    val map = mutableMapOf<String, String>()
    // toString turns each null id into the text "null" instead of leaving the key out.
    map["sectionId"] = sectionId.toString()
    map["contentId"] = contentId.toString()
    map["autoPlaySectionId"] = autoPlaySectionId.toString()
    return RetrofitInstance.api.playerReport(map)
}
