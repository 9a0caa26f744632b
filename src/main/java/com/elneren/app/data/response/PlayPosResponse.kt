package com.elneren.app.data.response

import com.elneren.app.data.ContentBase
import com.elneren.app.data.SectionBase

/**
 * Every field is nullable, so any section, hasHistory or content may be absent.
 */
data class PlayPosResponse(
    val prev: SectionBase?,
    val curr: SectionBase?,
    val next: SectionBase?,
    val hasHistory: Boolean?,
    val content: ContentBase?,
)
