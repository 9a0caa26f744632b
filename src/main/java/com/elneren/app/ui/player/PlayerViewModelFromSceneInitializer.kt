/*
 * Supplies the fromScene int extra, falling back to 0 when the intent or extra is absent.
 */
package com.elneren.app.ui.player

import android.content.Intent

internal class PlayerViewModelFromSceneInitializer(private val intent: Intent?) : Function0<Int> {
    override fun invoke(): Int {
        return intent?.getIntExtra("fromScene", 0) ?: 0
    }
}
