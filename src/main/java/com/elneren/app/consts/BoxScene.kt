package com.elneren.app.consts

/**
 * Box Scene sceneId constants for box API (e.g. rank).
 */
object BoxScene {
    /** Rank scene */
    const val RANK = "rank"
}
