/*
 * Parcelable share data: link, image URL, title and description, each of which may be null.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareInfoBean(
    val link: String?,
    val imgUrl: String?,
    val title: String?,
    val desc: String?
) : Parcelable
