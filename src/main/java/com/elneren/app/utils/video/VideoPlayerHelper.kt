package com.elneren.app.utils.video

/** The player screen's list player (AliListPlayerImpl location 1); see ListPlayerHelper. */
object VideoPlayerHelper : ListPlayerHelper()
