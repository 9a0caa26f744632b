package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product list: coin packs and subscriptions. formattedPrice and offerPrice are filled in
 * from Google Play's prices after loading.
 */
@Parcelize
data class ProductResponse(
    val coinList: List<Product>? = null,
    val subscribeList: List<Product>? = null,
) : Parcelable {

    /**
     * type 5 is a subscription. extendProductId is the Google Play product id.
     */
    @Parcelize
    data class Product(
        val id: String? = null,
        val extendProductId: String? = null,
        var basePlanId: String? = null,
        var offerId: String? = null,
        val type: Int? = null,
        var formattedPrice: String? = null,
        var offerPrice: String? = null,
        val priceDesc: String? = null,
        val coinsBuy: Int? = null,
        val coinsBonus: Int? = null,
        val tip: String? = null,
        val activityUrl: String? = null,
        val strategyId: String? = null,
        val subscribeTitle: String? = null,
        val subscribeSubTitle: String? = null,
    ) : Parcelable
}
