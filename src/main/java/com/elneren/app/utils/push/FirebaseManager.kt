/*
 * Keeps one lazily created instance whose init asks Google Play services if they are usable, and
 * only on success starts fetching and saving the push token.
 */
package com.elneren.app.utils.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class FirebaseManager {

    fun init(context: Context) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            AppPushService.fetchAndSavePushToken()
        }
    }

    /**
     * The JVM builds this holder on first access, so the instance is created only when instance or
     * getInstance is first read.
     */
    private object InstanceHolder {
        val instance = FirebaseManager()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance get() = InstanceHolder.instance

        fun getInstance() = instance
    }
}
