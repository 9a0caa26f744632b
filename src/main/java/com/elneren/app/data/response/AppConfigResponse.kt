/*
 * Nullable id and email pair, made Parcelable by the parcelize plugin.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppConfigResponse(
    var id: String?,
    var email: String?
) : Parcelable
