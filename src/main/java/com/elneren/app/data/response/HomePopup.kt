/*
 * Describes a home popup; id, showCount and orderNumber are required, other fields are nullable,
 * and close defaults to 1.
 */
package com.elneren.app.data.response

data class HomePopup(
    val id: String,
    val showCount: Int,
    val orderNumber: Int,
    val position: String?,
    val targetPage: String?,
    val targetPath: String?,
    val intervalTime: Long?,
    val imageUrl: String?,
    val repeatCount: Int?,
    val close: Int? = 1

)
