/*
 * Holds one record of content and section identifiers, names, cover URL, creation time and coin
 * amount, all as nullable strings.
 */
package com.elneren.app.data.response

data class TransactionResponse(
        val contentId: String?,
        val contentCoverUrl: String?,
        val id: String?,
        val sectionName: String?,
        val contentName: String?,
        val createTime: String?,
        val coin: String?,
        val sectionId: String?,
        val sectionOrderNumber: String?
)
