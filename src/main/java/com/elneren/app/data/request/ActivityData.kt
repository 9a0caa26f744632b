/*
 * Holds a nullable view size and a list of positioned elements, made Parcelable by Parcelize so
 * the whole tree can travel in a Bundle or Intent.
 */
package com.elneren.app.data.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivityData(
    val viewWidth: Float?,
    val viewHeight: Float?,
    val elements: List<ActivityElement>?
) : Parcelable {
    /**
     * Must stay Parcelable so the parent's list can be parcelled; the last five fields default to
     * null.
     */
    @Parcelize
    data class ActivityElement(
        val type: Int?,
        val x: Float?,
        val y: Float?,
        val width: Float?,
        val height: Float?,
        val text: String? = null,
        val textSize: Float? = null,
        val textColor: Int? = null,
        val imageUrl: String? = null,
        val target: String? = null
    ) : Parcelable
}
