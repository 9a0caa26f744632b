/*
 * Groups app-wide helpers: the install channel from manifest metadata, the WebView user agent,
 * toast setup, opening WhatsApp or Google Play, one-time flags and the Google advertising id.
 * initGoogleInfo fetches the advertising id in the background and stores it under "ga_id", where
 * getGaId reads it. The id is therefore empty until that fetch succeeds. Several helpers fall back
 * to an alternative when a platform call fails.
 */
package com.elneren.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elneren.app.R
import com.elneren.app.ReelsApp
import com.elneren.app.ui.web.WebExploreActivity
import com.elneren.app.utils.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splitties.init.appCtx
import toast.ToastConfigHolder
import toast.ToastGlobals
import toast.ToastLifecycleCallback
import toastdecor.ToastDecorator
import toaststyle.DefaultToastStyle

object AppUtils {

    fun getChannel(): String? {
        val ctx = appCtx
        var parInfo: ApplicationInfo? = null
        try {
            // Without GET_META_DATA the metaData bundle is not filled in. A missing package or key
            // gives null.
            parInfo = ctx.packageManager.getApplicationInfo(
                ctx.packageName, PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return parInfo?.metaData?.getString("UMENG_CHANNEL")
    }

    fun getAgent(context: Context): String {
        return try {
            // getDefaultUserAgent can throw when WebView cannot be loaded. In that case the JVM
            // http.agent property is used, or an empty string.
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent") ?: ""
        }
    }

    fun setToastConfig(application: ReelsApp) {
        var decorator = ToastGlobals.decorator
        // Sets up the toast globals only when one of the three pieces is missing, and registers
        // the toast lifecycle callback at that point. An existing decorator is kept; otherwise
        // DefaultToastStyle(0) is used.
        if (ToastGlobals.application == null || ToastGlobals.configHolder == null || decorator == null) {
            ToastGlobals.application = application
            application.registerActivityLifecycleCallbacks(ToastLifecycleCallback.getInstance())
            val configHolder = ToastConfigHolder()
            ToastGlobals.configHolder = configHolder
            configHolder.application = ToastGlobals.application
            if (decorator == null) decorator = DefaultToastStyle(0)
            ToastGlobals.decorator = decorator
        }
        // Toasts stand a fifth of the screen height above the bottom, e.g. 384 px on a 1920 px screen.
        val yOffset: Int = appCtx.resources.displayMetrics.heightPixels / 5
        // Wraps whatever decorator is current, so each call adds another ToastDecorator layer
        // around the previous one.
        ToastGlobals.decorator = ToastDecorator(ToastGlobals.decorator, yOffset)
    }

    fun openWhatsAppContact(context: Context, phoneNumber: String) {
        val msg = "My UID is:" + AccountManager.userCode
        // Formats the localized support template, taken from config or else from resources, with
        // the user code. If formatting throws, the plain "My UID is:" message is used.
        val content = try {
            String.format(
                AppConfig.i18n?.default_input_contacting_customer_service ?: context.getString(R.string.default_input_contacting_customer_service),
                AccountManager.userCode
            )
        } catch (e: Exception) {
            msg
        }
        val s = "https://wa.me/$phoneNumber?text=$content"
        val uri = Uri.parse(s)
        val packageManager: PackageManager = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // If no app handles the wa.me link, the api.whatsapp.com page opens in the in-app web
        // view, without the message text.
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent)
        }
    else {
            val newUri = "https://api.whatsapp.com/send?phone=$phoneNumber"
            WebExploreActivity.start(context,newUri)
        }
    }

    /**
     * Targets the Play Store app by package. If it is not installed, startActivity throws
     * ActivityNotFoundException and the web listing opens instead.
     */
    fun openGooglePlay(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=${packageName}")
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
            context.startActivity(intent)
        }
    }

    /**
     * Returns true only the first time a key is seen, storing "1" so later calls return false.
     */
    fun isFirst(actionKey: String): Boolean {
        val value = PreferencesUtil.getString(actionKey)
        if (TextUtils.isEmpty(value)) {
            PreferencesUtil.putString(actionKey, "1")
            return true
        }
        return false
    }

    fun getGaId(): String {
        return PreferencesUtil.getString("ga_id") ?: ""
    }

    @get:JvmName("gaIdValue") val gaId get() = getGaId()

    @get:JvmName("languageValue") val language get() = getLanguage()

    fun getLanguage(): String {
        return appCtx.getPrefString("language") ?: ""
    }

    //google广告id
    fun initGoogleInfo() {
        // The advertising-id lookup blocks, so it runs on the IO dispatcher. Failures are ignored
        // and leave any stored id unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ReelsApp.instance)
                PreferencesUtil.putString("ga_id", adInfo.id ?: "")
                DLog.d("ga_id", adInfo.id ?: "")
            } catch (e: Exception) {
            }
        }
    }
}
