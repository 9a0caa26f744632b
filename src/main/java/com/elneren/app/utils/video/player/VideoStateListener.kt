package com.elneren.app.utils.video.player

/** OnStateChangeListener under the name DiscoverFragment uses. */
interface VideoStateListener : OnStateChangeListener
