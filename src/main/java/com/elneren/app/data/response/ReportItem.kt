/*
 * Parcelable pair of a nullable id and a reassignable, non-null name.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportItem(
    val id: String?,
    var name: String
) : Parcelable
