package com.elneren.app.consts

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import splitties.init.appCtx
import java.text.SimpleDateFormat

/**
 * Device and app values shared by requests and traces. Both the property and the get/is form are
 * declared because callers use both.
 */
@SuppressLint("SimpleDateFormat")
object AppConst {

    class AppInfo(val versionName: String, val versionCode: Long)

    @get:JvmName("androidIdValue")
    val androidId: String
        get() = Settings.Secure.getString(appCtx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getAndroidId(): String = androidId

    @get:JvmName("isPadValue")
    val isPad: Boolean
        get() = appCtx.resources.configuration.smallestScreenWidthDp >= 600

    fun isPad(): Boolean = isPad

    /** A day key, e.g. 2024-05-01. */
    val simpleFormat = SimpleDateFormat("yyyy-MM-dd")

    val appInfo: AppInfo by lazy {
        val info = appCtx.packageManager.getPackageInfo(appCtx.packageName, 0)
        AppInfo(info.versionName ?: "", PackageInfoCompat.getLongVersionCode(info))
    }

    val userAgent: String? by lazy { System.getProperty("http.agent") }

    /** The menu item views whose popup background BaseActivity.onCreateView tints. */
    val menuViewNames = arrayOf(
        "com.android.internal.view.menu.ListMenuItemView",
        "androidx.appcompat.view.menu.ListMenuItemView"
    )
}
