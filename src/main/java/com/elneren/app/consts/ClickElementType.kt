/*
 * Holds label strings for click element kinds, and CONTENT's label contains a space.
 */
package com.elneren.app.consts

object ClickElementType {
    const val BUTTON = "button"
    const val CONTENT = "short drama"
}
