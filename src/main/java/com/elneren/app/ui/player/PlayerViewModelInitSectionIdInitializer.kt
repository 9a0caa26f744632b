/*
 * Supplies the sectionId intent extra, which stays null when the intent or extra is absent.
 */
package com.elneren.app.ui.player

import android.content.Intent

internal class PlayerViewModelInitSectionIdInitializer(private val intent: Intent?) : Function0<String?> {
    override fun invoke(): String? {
        return intent?.getStringExtra("sectionId")
    }
}
