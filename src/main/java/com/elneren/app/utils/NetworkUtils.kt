/*
 * Network helpers that read system services through the application context: the scheme-and-host
 * prefix of a URL, whether the active network uses Wi-Fi, cellular, Ethernet or VPN transport, and
 * the first three characters of the network operator code. Below API 23 the connectivity check
 * uses the older NetworkInfo type constants instead of NetworkCapabilities.
 */
package com.elneren.app.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import splitties.init.appCtx

object NetworkUtils {

    fun getBaseUrl(url: String?): String? {
        if (null == url) return null

        if (!url.startsWith("http://") && !url.startsWith("https://")) return null

        val hostPathIndex = url.indexOf("/", 9)

        return if (hostPathIndex != -1) url.substring(0, hostPathIndex) else url
    }

    fun isAvailable(): Boolean {
        if (Build.VERSION.SDK_INT < 23) {
            val networkInfo = (appCtx.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo ?: return false
            return if(networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
                networkInfo.type == ConnectivityManager.TYPE_ETHERNET || networkInfo.type == ConnectivityManager.TYPE_VPN) true else false
        } else {
            // A missing active network or capabilities counts as unavailable.
            val activeNetwork = (appCtx.getSystemService("connectivity") as ConnectivityManager).activeNetwork ?: return false
            val capabilities = (appCtx.getSystemService("connectivity") as ConnectivityManager).getNetworkCapabilities(activeNetwork)
                ?: return false

            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                else -> false
            }
        }
    }
    fun getNetworkOperator(): String {
        return try {
            var operator = ""
            val telephonyManager = (appCtx.getSystemService("phone") as? TelephonyManager)
            if (telephonyManager != null) {
                operator = telephonyManager.networkOperator
                // A string shorter than three characters throws here, and the catch returns "".
                operator = operator.substring(0, 3)
            }
            operator
        } catch (e: Throwable) {
            ""
        }
    }

}
