package com.elneren.app.network

import androidx.databinding.ObservableInt

import com.squareup.moshi.n
import com.squareup.moshi.r0_2

/**
 * Maps ObservableInt to and from a plain JSON integer, for example 5.
 */
class ObservableIntAdapter {
    @n
    fun fromJson(json: Int): ObservableInt {
        return ObservableInt(json)
    }

    @r0_2
    fun toJson(observableInt: ObservableInt): Int {
        return observableInt.get()
    }
}
