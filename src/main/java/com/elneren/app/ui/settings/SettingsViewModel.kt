package com.elneren.app.ui.settings

import android.app.Application
import android.text.format.Formatter
import com.elneren.app.base.BaseViewModel
import com.elneren.app.network.RetrofitInstance
import java.io.File

/**
 * The settings screen's cache size and clearing (the app's internal and external cache folders),
 * and the rate-us feedback.
 */
class SettingsViewModel(application: Application) : BaseViewModel(application) {

    private val cacheDirs: List<File>
        get() = listOfNotNull(getApplication<Application>().cacheDir, getApplication<Application>().externalCacheDir)

    fun getCacheSize(callback: (String) -> Unit) {
        execute {
            cacheDirs.sumOf { dir -> dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() } }
        }.onSuccess {
            callback(Formatter.formatShortFileSize(getApplication(), it))
        }
    }

    fun delCache(callback: (String) -> Unit) {
        execute {
            cacheDirs.forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        }.onSuccess {
            getCacheSize(callback)
        }
    }

    /** Sent even after the dialog is gone, so it does not use the page's scope. */
    fun feedbackAppRating(rating: String, content: String?) {
        executeBackground {
            RetrofitInstance.api.feedbackAppRating(mapOf("rating" to rating, "content" to content))
        }
    }
}
