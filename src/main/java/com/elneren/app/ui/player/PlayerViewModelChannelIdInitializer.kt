/*
 * Supplies the channelId intent extra, or an empty string when the intent or extra is absent.
 */
package com.elneren.app.ui.player

import android.content.Intent

internal class PlayerViewModelChannelIdInitializer(private val intent: Intent?) : Function0<String> {
    override fun invoke(): String {
        return intent?.getStringExtra("channelId") ?: ""
    }
}
