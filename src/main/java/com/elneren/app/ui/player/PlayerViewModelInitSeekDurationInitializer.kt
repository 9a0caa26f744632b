/*
 * Supplies the initSeekDuration long extra, falling back to 0 when the intent or extra is absent.
 */
package com.elneren.app.ui.player

import android.content.Intent

internal class PlayerViewModelInitSeekDurationInitializer(private val intent: Intent?) : Function0<Long> {
    override fun invoke(): Long {
        return intent?.getLongExtra("initSeekDuration", 0L) ?: 0L
    }
}
