package com.elneren.app.utils

import splitties.init.appCtx

object FileUtils {

    /** The external cache folder when there is one, else the internal one. */
    fun getCachePath(): String = (appCtx.externalCacheDir ?: appCtx.cacheDir).absolutePath
}
