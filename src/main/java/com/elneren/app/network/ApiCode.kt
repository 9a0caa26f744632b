/*
 * Named integer result codes, declared as compile-time constants in one object.
 */
package com.elneren.app.network

object ApiCode {
    const val SUCCESS = 0
    const val FORBIDDEN = 10002
    const val NoContent = 2004
    const val AuthError = 401
    const val NO_CONNECTION = 990342

}
