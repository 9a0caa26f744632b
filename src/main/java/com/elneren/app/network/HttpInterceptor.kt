/*
 * Checks every response for errors the server reports in its body, and shapes caching. When
 * offline it asks OkHttp to answer from cache, shows a network-error toast and rewrites the
 * response status. When online it reads a copy of the buffered body as EmptyResponse. Code 401
 * logs the user out, at most once a second. Other non-zero codes or an unreadable body show a
 * toast and are sent to StatisticManager. The Cache-Control header is rewritten in both cases.
 */
package com.elneren.app.network

import android.text.TextUtils

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.data.response.EmptyResponse
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.trace.StatisticManager

import java.nio.charset.Charset

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import splitties.init.appCtx

class HttpInterceptor : Interceptor {
    /**
     * Time of the last forced logout, checked and set only inside synchronized(this), so each
     * interceptor instance tracks its own.
     */
    private var lastToLoginTime = 0L

    override fun intercept(chain: Interceptor.Chain): Response {

        // The message comes from the i18n config, then the top activity's string resource, then an
        // empty string.
        var netErrorIntro = AppConfig.i18n?.net_error_intro
        if (netErrorIntro == null) {
            netErrorIntro = AppLifecycleCallback.getTopActivity()?.getString(R.string.net_error_intro)
            if (netErrorIntro == null) {
                netErrorIntro = ""
            }
        }

        var request: Request = chain.request()
        if (!NetworkUtils.isConnected()) {
            // With FORCE_CACHE, OkHttp answers only from its cache, and returns a 504 when nothing
            // is cached.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val originalResponse = chain.proceed(request)
        val requestUrl = chain.request().url.toString()
        if (NetworkUtils.isConnected()) {
            val responseBody = originalResponse.body
            var source = responseBody?.source()
            // Loads the whole body into the source buffer; reading a clone later leaves the body
            // intact for the caller.
            source?.request(Long.MAX_VALUE)
            val buffer = source?.buffer
            // 获取content的字符集
            val contentType = responseBody?.contentType()
            // UTF-8 is used when the response has no content type or no charset parameter.
            var charset = Charset.forName("UTF-8")
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"))
            }
            var bodyStr: String? = null
            try {
                val gson = Gson()
                bodyStr = buffer?.clone()?.readString(charset)
                // An empty body parses to null, and that counts as an error below; a body Gson
                // cannot parse throws and is handled by the catch.
                val response = gson.fromJson(bodyStr, EmptyResponse::class.java)
                if (response?.code == 401) {
                    synchronized(this) {
                        // A 401 within 1000 ms of the last logout is ignored; 401s at 0, 300 and
                        // 1200 ms log out at 0 and 1200 only.
                        if (System.currentTimeMillis() - lastToLoginTime > 1000) {
                            lastToLoginTime = System.currentTimeMillis()
                            AccountManager.logout()
                            LiveEventBus.get<Boolean>("login").post(true)
                        }
                    }
                } else if (response == null || response.code != 0) {
                    // BindAppId failures are not toasted, but are still traced below.
                    if (!requestUrl.contains("/api/User/BindAppId") && !requestUrl.contains("/api/v2/User/BindAppId"))
                        appCtx.toastOnUi(response?.msg)
                }
                // Requests to the tracking endpoint are not traced, so a failing trace call cannot
                // trace its own failure.
                if (!requestUrl.contains("https://track.demome.example") && (response == null || response.code != 0)) {
                    StatisticManager.traceErrorInfo(
                        response?.code.toString(),
                        response?.msg ?: "",
                        "network",
                        chain.request().url.toString()
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                appCtx.toastOnUi(netErrorIntro)
            }
            val cacheControl: String = request.cacheControl.toString()
            return if (TextUtils.isEmpty(cacheControl)) {
                originalResponse.newBuilder().header(
                    "Cache-Control",
                    "no-cache"
                ).removeHeader("Pragma").build()
            } else {
                originalResponse.newBuilder().header(
                    "Cache-Control",
                    cacheControl
                ).removeHeader("Pragma").build()
            }
        } else {
            appCtx.toastOnUi(netErrorIntro)
            // max-stale is 60*60*24*28 = 2419200 seconds, 28 days; the status line is replaced
            // with the error text and a fixed custom code.
            return originalResponse.newBuilder().header(
                "Cache-Control",
                "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28
            ).removeHeader("Pragma").message(netErrorIntro).code(990342).build()
        }
    }
}
