/*
 * Adds an argument-free launch that passes null as the input.
 */
package com.elneren.app.utils

import androidx.activity.result.ActivityResultLauncher

fun <T> ActivityResultLauncher<T>.launch() {
    launch(null)
}
