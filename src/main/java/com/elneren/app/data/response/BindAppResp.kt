/*
 * Pairs a nullable deep link value with user info, both Parcelable.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindAppResp(
    var deepLinkValue: String?,
    var userInfo: UserInfoResponse?
) : Parcelable
