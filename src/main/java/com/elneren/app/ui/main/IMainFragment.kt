/*
 * Declares one method through which fragments report an optional integer position, possibly null.
 */
package com.elneren.app.ui.main

interface IMainFragment {

    fun getPosition(): Int?

}
