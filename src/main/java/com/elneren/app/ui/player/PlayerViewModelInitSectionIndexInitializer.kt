/*
 * Supplies the initIndex int extra, falling back to -1 when the intent or extra is absent.
 */
package com.elneren.app.ui.player

import android.content.Intent

internal class PlayerViewModelInitSectionIndexInitializer(private val intent: Intent?) : Function0<Int> {
    override fun invoke(): Int {
        return intent?.getIntExtra("initIndex", -1) ?: -1
    }
}
