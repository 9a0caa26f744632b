/*
 * Reads per-activity manifest data by building a ComponentName from the activity's runtime class
 * and asking PackageManager for its ActivityInfo. getLabel returns the declared label, and
 * getPageRouter returns the "pageRouter" meta-data string; each returns a fallback when the
 * component is not found.
 */
package com.elneren.app.utils

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import com.elneren.app.R

object ManifestUtils {
    fun getLabel(activity: Activity): String? {
        try {
            val packageManager = activity.packageManager
            val activityInfo = packageManager.getActivityInfo(
                ComponentName(activity, activity.javaClass), 0
            )
            val label = activityInfo.loadLabel(packageManager).toString()
            // An activity whose label equals the app name gets the start-page string instead.
            return if (label == activity.resources.getString(R.string.my_app_name)) {
                activity.resources.getString(R.string.h_page_start)
            } else label
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getPageRouter(activity: Activity): String {
        try {
            val bundle = activity.application.packageManager.getActivityInfo(
                ComponentName(activity.application, activity.javaClass),
                PackageManager.GET_META_DATA
            ).metaData
            if (null != bundle && null != bundle["pageRouter"]) {
                return bundle["pageRouter"] as String
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Returned both when the key is absent and when the lookup fails.
        return ""
    }
}
