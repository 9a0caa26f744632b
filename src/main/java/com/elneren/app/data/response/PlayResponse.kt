/*
 * Groups user and member info, a content item, previous, current and next sections, a reassignable
 * section list, an Iaa block, and unlock and cost values as strings.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import kotlinx.parcelize.Parcelize

data class PlayResponse(
    val user: UserInfoResponse?,
    val member: UserInfoResponse?,
    val content: ContentItem?,
    val prev: SectionItem?,
    val next: SectionItem?,
    val curr: SectionItem?,
    var sectionList: List<SectionItem>?,
    val iaa: Iaa?,
    val unlockCoin: String?,
    val unlockType: String?,
    val costCoin: String?
) {
    @Parcelize
    data class Iaa(
        val id: String?,
        val iaaPreloadState: Int?,
        val iaaActivityScene: String?,
        val tip1: String?,
        val tip2: String?,
        val tip3: String?
    ) : Parcelable
}
