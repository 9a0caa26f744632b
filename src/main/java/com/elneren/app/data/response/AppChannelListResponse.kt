/*
 * Parcelable channel id and name pair, both fields nullable.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppChannelListResponse(
    val channelId: String?,
    val channelName: String?
) : Parcelable
