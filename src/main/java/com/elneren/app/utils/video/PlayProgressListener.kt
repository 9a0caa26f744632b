/*
 * Callback contract that reports playback progress as a duration and position pair.
 */
package com.elneren.app.utils.video

interface PlayProgressListener {
    fun onProgress(duration: Int, position: Int)
}
