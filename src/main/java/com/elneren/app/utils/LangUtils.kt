/*
 * Keeps the app's language choice in preferences and reads the system locale. saveCurrentLanguage
 * rewrites currentLang inside the cached "i18nResp" JSON, and initLanguage later reads that JSON
 * to fill AppConfig's version, strings and language list, so a new choice applies only after
 * initLanguage runs. App language and region come from a "language" preference such as "pt_BR",
 * falling back to the system locale.
 */
package com.elneren.app.utils

import android.os.Build
import android.text.TextUtils
import com.elneren.app.data.response.I18nResponse
import com.elneren.app.utils.config.AppConfig
import java.util.Locale

object LangUtils {

    fun saveCurrentLanguage(currentLang: String?) {
        if (TextUtils.isEmpty(currentLang)) {
            return
        }
        val result = PreferencesUtil.getString("i18nResp")
        try {
            // With no cached response there is nothing to update, so the choice is not stored.
            if (!TextUtils.isEmpty(result)) {
                val i18nResp = result.fromJsonObject<I18nResponse>()
                i18nResp?.currentLang = currentLang
                PreferencesUtil.putString("i18nResp", GSON.toJson(i18nResp))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initLanguage() {
        val result = PreferencesUtil.getString("i18nResp")
        try {
            if (!TextUtils.isEmpty(result)) {
                val i18nResp = result.fromJsonObject<I18nResponse>()
                // The version is set even when no item matches currentLang below.
                AppConfig.i18nVersion = i18nResp?.i18nVersion ?: "0"
                val i18n = i18nResp?.items?.find { it.lang == i18nResp.currentLang }?.data
                // Without a matching item, AppConfig keeps its earlier strings and language list.
                if (i18n != null) {
                    AppConfig.i18n = i18n
                    AppConfig.langList = i18nResp?.langList ?: emptyList()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAppLanguage(): String {
        val langRegion = PreferencesUtil.getString("language")
        if (!TextUtils.isEmpty(langRegion)) {
            // "pt_BR" yields "pt"; a value without "_" is returned whole.
            return langRegion?.split("_")?.get(0) ?: ""
        }
        return getSystemLocale().language
    }

    fun getAppRegion(): String {
        val langRegion = PreferencesUtil.getString("language")
        // "pt" alone has one part, so the system country is used instead.
        return if (!TextUtils.isEmpty(langRegion) && (langRegion?.split("_")?.size ?: 0) > 1) {
            langRegion?.split("_")?.get(1) ?: ""
        } else {
            getSystemLocale().country
        }
    }

    fun getAppScript(): String {
        return getSystemLocale().script
    }

    fun getSystemLanguage(): String {
        val locale = getSystemLocale()
        val locale2 = locale.toString()
        val hasRegion = locale.country.isNotEmpty()
        val hasScript = locale.script.isNotEmpty()

        // Language zh, country CN and script Hans give "zh_CN_Hans", with the script after the
        // region.
        return StringBuilder(locale.language).apply {
            if (hasRegion) append("_").append(locale.country)
            if (hasScript) append("_").append(locale.script)
        }.toString()
    }

    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysConfiguration.locales[0]
        } else {
            sysConfiguration.locale
        }
    }

    /**
     * The distinct JVM getter name avoids a signature clash with the isAr() function below.
     */
    @get:JvmName("isArValue")
    val isAr: Boolean
        get() = AppUtils.getLanguage().startsWith("ar")

    fun isAr() = isAr

}
