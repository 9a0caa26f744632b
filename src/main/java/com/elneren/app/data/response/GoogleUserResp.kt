/*
 * Holds a user record of fifteen nullable string fields; each defaults to an empty string when
 * omitted at construction, so unset values differ from explicit nulls.
 */
package com.elneren.app.data.response

data class GoogleUserResp(
    val alg: String? = "",
    val aud: String? = "",
    val email: String? = "",
    val email_verified: String? = "",
    val azp: String? = "",
    val family_name: String? = "",
    val given_name: String? = "",
    val exp: String? = "",
    val iat: String? = "",
    val kid: String? = "",
    val iss: String? = "",
    val picture: String? = "",
    val sub: String? = "",
    val name: String? = "",
    val typ: String? = "",
)
