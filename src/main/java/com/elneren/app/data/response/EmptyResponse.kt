/*
 * Carries only a status code and a reassignable, nullable message.
 */
package com.elneren.app.data.response

data class EmptyResponse(
    var msg: String?,
    val code: Int,
)
