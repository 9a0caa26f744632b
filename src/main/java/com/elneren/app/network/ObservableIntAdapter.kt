/*
 * A Moshi adapter pair that maps a JSON integer to a data-binding ObservableInt and writes back
 * its current value.
 */
package com.elneren.app.network

import androidx.databinding.ObservableInt

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ObservableIntAdapter {
    @FromJson
    fun fromJson(json: Int): ObservableInt {
        return ObservableInt(json)
    }

    @ToJson
    fun toJson(observableInt: ObservableInt): Int {
        return observableInt.get()
    }
}
