/*
 * A storage container tied to the "SpDeviceUtils" preferences file, with no entries declared here
 * yet.
 */
package com.elneren.app.utils.sputils

import com.elneren.app.utils.sputils.impl.StorageContainer
import com.elneren.app.utils.sputils.impl.StorageSharedPreferencesRepository

private const val PREFERENCE_NAME = "SpDeviceUtils"

object SpDeviceUtils: StorageContainer(StorageSharedPreferencesRepository(PREFERENCE_NAME)) {

}
