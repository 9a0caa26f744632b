/*
 * Deprecated content card whose favoriteStatus is an ObservableInt, letting data-bound views react
 * when it changes.
 */
package com.elneren.app.data.response

import androidx.databinding.ObservableInt

@Deprecated("")
data class ContentRecommend(
    val contentId: String,
    val contentName: String,
    val contentTags: List<String>?,
    val description: String,
    val favoriteStatus: ObservableInt?,
    val coverUrl: String
)
