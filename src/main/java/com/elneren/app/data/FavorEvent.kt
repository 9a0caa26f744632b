package com.elneren.app.data

/**
 * Carries a content id; the integer state may be null.
 */
data class FavorEvent(val contentId: String, val state: Int?)
