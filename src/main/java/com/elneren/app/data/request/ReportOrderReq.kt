/*
 * Request body pairing a nullable order id with a string-to-string data map.
 */
package com.elneren.app.data.request

data class ReportOrderReq(
    var orderId: String?,
    var data: Map<String, String>
)
