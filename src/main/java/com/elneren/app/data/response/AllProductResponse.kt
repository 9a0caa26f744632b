/*
 * Parcelable lists of coin and subscription product strings, each list nullable.
 */
package com.elneren.app.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AllProductResponse(
    val coinList: List<String>?,
    val subscribeList: List<String>?
) : Parcelable
