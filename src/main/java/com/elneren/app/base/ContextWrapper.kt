package com.elneren.app.base

import android.content.Context
import android.content.res.Configuration
import com.elneren.app.utils.LangUtils
import java.util.Locale

/**
 * Gives pages the language the user chose in the app (SP "language"), or the system's.
 */
object ContextWrapper {
    fun wrapContext(base: Context): Context {
        val locale = Locale(LangUtils.getAppLanguage(), LangUtils.getAppRegion())
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
