package com.elneren.app.consts

/**
 * Box type (`boxList[].type`).
 */
object BoxType {

    /** Slider */
    const val SLIDER = 1

    /** Rank */
    const val RANK = 8

    /** On sale */
    const val ON_SALE = 14

    /** 2-column vertical list */
    const val GRID_2xN = 15

    /** 3-column vertical list */
    const val GRID_3xN = 18

    /** Horizontal scroll */
    const val HORIZONTAL = 16
}
