/*
 * Envelope for one server reply: payload, numeric status code, mutable message.
 */
package com.elneren.app.network

open class HttpData<T>(
    val data: T?,
    val code: Int?,
    var msg: String?,
)
