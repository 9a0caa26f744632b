/*
 * Product entry: only productId is required, all other fields default to null.
 */
package com.elneren.app.data.response

data class GoogleProductResp(
    val productId : String,
    val planId : String? = null,
    val offerId : String? = null,
    val formattedPrice : String? = null,
    val offerPrice : String? = null)
