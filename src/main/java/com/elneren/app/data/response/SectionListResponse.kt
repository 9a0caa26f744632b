/*
 * Holds one page of section items with paging counters and follow state; every field is nullable,
 * so each read needs a null check.
 */
package com.elneren.app.data.response

import com.elneren.app.data.SectionItem

data class SectionListResponse(
    val hasNextPage: Boolean?,
    val contentFollowState: Int?,
    val contentName: String?,
    val pageSize: Int?,
    val items: List<SectionItem>?,
    val pageIndex: Int?,
    val totalPages: Int?,
    val sectionUpdateInfo: String?,
    val totalItems: Int?
)
