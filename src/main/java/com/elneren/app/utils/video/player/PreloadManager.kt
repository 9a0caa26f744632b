package com.elneren.app.utils.video.player

import com.elneren.app.utils.video.VideoPlayerHelper

/**
 * Hands a video that a screen may open next to the player screen's list player (VideoPlayerHelper),
 * which loads its preloadCount sources ahead of the one playing.
 */
object PreloadManager {
    @JvmStatic
    fun preloadVideo(url: String?, key: String?) {
        if (key != null) VideoPlayerHelper.addUrl(url, key)
    }
}
