/*
 * Times each request around chain.proceed and logs the method, the URL without its query, the
 * status and the elapsed milliseconds. The player-play and content-list calls are also reported to
 * StatisticManager with their full URL.
 */
package com.elneren.app.network.interceptor

import com.elneren.app.utils.DLog
import com.elneren.app.utils.trace.StatisticManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求时间拦截器
 */
class ResponseTimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // The conversion truncates, so 1,999,999 ns becomes 1 ms.
        val delay = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        // runCatching keeps a logging or reporting failure from replacing the returned response.
        runCatching {
            val url = request.url.toString()
            val shortUrl = url.split("?").firstOrNull() ?: url
            val msg = "${request.method} $shortUrl - ${response.code} - ${delay}ms"
            DLog.d("ResponseTimeInterceptor", msg)
            if (shortUrl.contains("/api/Player/Play") || shortUrl.contains("/api/v2/content/List")) { //播放页请求接口和视频列表接口拦截
                //上报服务端接口监控
                StatisticManager.traceInterfaceMonitor(delay, url)
            }
        }
        return response
    }
}
