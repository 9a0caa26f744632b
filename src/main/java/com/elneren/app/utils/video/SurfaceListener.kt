package com.elneren.app.utils.video

import android.view.Surface

/** A banner page's video surface: made, resized and gone. */
interface SurfaceListener {
    fun onSurfaceCreate(position: Int, surface: Surface?)

    fun onSurfaceChanged(width: Int, height: Int)

    fun onSurfaceDestroyed(position: Int)
}
