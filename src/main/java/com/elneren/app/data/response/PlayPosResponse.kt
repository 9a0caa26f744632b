/*
 * Response carrying nullable previous, current and next SectionItem values, a nullable hasHistory
 * flag and a ContentBase.
 */
package com.elneren.app.data.response

import com.elneren.app.data.ContentBase
import com.elneren.app.data.SectionItem

data class PlayPosResponse(
    val prev: SectionItem?,
    val curr: SectionItem?,
    val next: SectionItem?,
    val hasHistory: Boolean?,
    val content: ContentBase?,
)
