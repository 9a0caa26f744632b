/*
 * Debug settings kept in the "SpDebugUtils" preferences file; server_config is an int that
 * defaults to 1.
 */
package com.elneren.app.utils.sputils

import com.elneren.app.utils.sputils.impl.StorageContainer
import com.elneren.app.utils.sputils.impl.StorageSharedPreferencesRepository

private const val PREFERENCE_NAME = "SpDebugUtils"

object SpDebugUtils : StorageContainer(StorageSharedPreferencesRepository(PREFERENCE_NAME)) {

    val serverConfig = SpInt("server_config", 1)

}
