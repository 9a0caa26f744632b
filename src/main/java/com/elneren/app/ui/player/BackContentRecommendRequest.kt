/*
 * Asks the shared Retrofit API for content recommended alongside one content id, which is sent as
 * the only request parameter.
 */
package com.elneren.app.ui.player

import com.elneren.app.data.ContentItem
import com.elneren.app.network.HttpData
import com.elneren.app.network.RetrofitInstance

suspend fun fetchBackContentRecommend(contentId: String): HttpData<List<ContentItem>?>? {
    val map = mutableMapOf<String, String>().apply {
        this["contentId"] = contentId
    }
    return RetrofitInstance.api.contentRecommend(map)
}
