/*
 * Post-processes every HTTP exchange. When the device is offline, it forces the request to be
 * served from cache and rewrites the response as a no-connection result. When online, it reads the
 * JSON body's code field. An auth-error code logs the account out and posts on the "login"
 * channel, while any other nonzero code toasts the server message through showError. It then
 * reports errors to StatisticManager and copies the request's cache control onto the response.
 */
package com.elneren.app.network.interceptor

import android.text.TextUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.elneren.app.R
import com.elneren.app.data.response.EmptyResponse
import com.elneren.app.network.ApiCode
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.AppLifecycleCallback
import com.elneren.app.utils.NetworkUtils
import com.elneren.app.utils.toastOnUi
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.trace.StatisticManager
import java.nio.charset.Charset
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import splitties.init.appCtx

class HttpInterceptor : Interceptor {
    /**
     * Time of the last forced logout, guarded by synchronized(this) so that a burst of auth errors
     * triggers one logout per second.
     */
    private var lastToLoginTime = 0L

    override fun intercept(chain: Interceptor.Chain): Response {
        // Falls back from the configured i18n text to the top activity's string resource, and then
        // to an empty string.
        val netErrorIntro = AppConfig.i18n?.net_error_intro ?: AppLifecycleCallback.topActivity?.getString(R.string.net_error_intro) ?: ""
        var request: Request = chain.request()
        if (!NetworkUtils.isAvailable()) {
            val cacheControl = CacheControl.FORCE_CACHE
            request = request.newBuilder().cacheControl(cacheControl).build()
        }
        val response: Response = chain.proceed(request)
        val reqUrl = chain.request().url.toString()
        //获取服务的返回结果后处理缓存
        return if (NetworkUtils.isAvailable()) {
            var bodyString: String
            var baseResponse: EmptyResponse? = null
            val requestBody = response.body
            val source = requestBody?.source()
            source?.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source?.buffer
            val contentType = requestBody?.contentType()
            val charset =
                contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
            try {
                // Reading a clone leaves the buffered bytes in place, so callers can still read
                // the body afterwards.
                bodyString = buffer?.clone()?.readString(charset) ?: ""
                baseResponse = Gson().fromJson(bodyString, EmptyResponse::class.java)
                if (baseResponse != null) {
                    if (baseResponse!!.code == ApiCode.AuthError) {
                        synchronized(this) {
                            // Example: for two auth errors 400 ms apart, the first logs out and
                            // posts; the second finds under 1000 ms elapsed and does nothing.
                            if (System.currentTimeMillis() - lastToLoginTime > 1000) {
                                lastToLoginTime = System.currentTimeMillis()
                                AccountManager.logout()
                                LiveEventBus.get<Boolean>("login")
                                    .post(true)
                            }
                        }
                    } else if (baseResponse!!.code != 0) {
                        showError(reqUrl, baseResponse!!.msg)
                    }
                } else {
                    showError(reqUrl, baseResponse?.msg)
                }
                // A null baseResponse also counts as nonzero here, and then the HTTP status code
                // is reported in place of the server code; auth errors are reported too.
                if (!reqUrl.contains("https://track.example") && baseResponse?.code != 0 ) {
                    StatisticManager.traceErrorInfo(baseResponse?.code?.toString() ?: response.code.toString(), baseResponse?.msg ?: "", "network", chain.request().url.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A body Gson cannot parse as JSON lands here and shows the generic network error
                // text.
                showError(reqUrl, netErrorIntro)
            }

            /**
            1.控制是否缓存
            2. 服务器返回的统一错误码（code、msg）
            3. 根据 url 截取不需要弹出 Toast 的请求，弹出请求失败时服务器下发的错误提示
             */
            val cacheControl = request.cacheControl
            if (TextUtils.isEmpty(cacheControl.toString())) {
                response.newBuilder()
                    .header("Cache-Control", "no-cache")
                    .removeHeader("Pragma")
                    .build()
            } else {
                response.newBuilder()
                    .header("Cache-Control", cacheControl.toString())
                    .removeHeader("Pragma")
                    .build()
            }
        }  else { //网络不可用
            showError(reqUrl, netErrorIntro)
            // max-stale is 60*60*24*28 = 2419200 seconds (28 days); the status becomes
            // ApiCode.NO_CONNECTION and the message becomes the error text.
            response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                .removeHeader("Pragma")
                .message(netErrorIntro)
                .code(ApiCode.NO_CONNECTION)
                .build()
        }
    }

    private fun showError(url: String, errorMessage: String?) {
        // Requests whose URL contains any of these substrings fail silently; all others toast the
        // message, which may be null.
        if(url.contains("https://track.example") || url.contains("/api/User/BindAppId") || url.contains("/api/v2/User/BindAppId") || url.contains("/api/v2/Content/Recommend") || url.contains("/api/Player/Last") || url.contains("/api/Player/Report") || url.contains("/api/app/HeartBeat")){

        }else {
            appCtx.toastOnUi(errorMessage)
        }
    }
}
