/*
 * Carries nullable order parameters: product, pay type, content, section and box ids, and price
 * details.
 */
package com.elneren.app.data.request

data class CreateOrderReq(
    var productId: String?,
    var payType: Int?,
    var contentId:String?,
    var sectionId:String?,
    var boxId:String?,
    var priceCurrencyCode:String?,
    var localPrice: Long?,
    var formattedPrice:String?
)
