/*
 * Sends a content item's new favor status to the server through the shared api client.
 */
package com.elneren.app.ui.player

import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance

internal suspend fun requestFavorVideo(contentId: String, newState: Int?): HttpData<String?>? {
    val map = mutableMapOf<String, String>()
    map["contentId"] = contentId
    // A null newState goes out as the text "null", since toString is called on a nullable Int.
    map["status"] = newState.toString()
    return RetrofitInstance.api.favor(map)
}
