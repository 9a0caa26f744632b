/*
 * Envelope like HttpData, whose payload is an HttpItem page.
 */
package com.elneren.app.network

open class HttpItems<T>(
    val data: HttpItem<T>?,
    val code: Int?,
    var msg: String?,
)
