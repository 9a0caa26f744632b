/*
 * Holds one order record in nullable fields, pairing coin counts with display-text forms.
 */
package com.elneren.app.data.response

data class OrderResponse(
    val id: String?,
    val name: String?,
    val createTime: String?,
    val coinsBuy: Int?,
    val remark: String?,
    val coinsBonusText: String?,
    val coinsBonus: Int?,
    val coinsBuyText: String?,
    val productType: Int?
)
