/*
 * Holds one analytics event: app, device and user ids, event type and time, optional device
 * details and click info. DeviceInfo fills its fields from defaults, reading AppConst and Build
 * and scanning network interfaces for an IPv4 address whenever it is built without an explicit ip.
 */
package com.elneren.app.data.request

import android.os.Build
import com.elneren.app.consts.AppConst
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.LinkedList

/**
 * 数据埋点
 */
data class AppEvent(
    val app_id: Int? = 189, //注册的应用id，默认189
    val did: String = AppConst.androidId,  //设备ID
    val uid: String?,     //注册的用户ID
    val event_type: String, //事件类型
    val event_time: Long, //事件发生时间
    val device_info: DeviceInfo? = null,
    val click_info: String?  //用户点击信息

) {
    data class DeviceInfo(
        val app_version: String? = "1.4.8", //应用版本
        val device_ip: String? = localIp(), //设备ip
        val device_ua: String? = AppConst.userAgent, //客户端设备ua
        val device_os: String? = "ANDROID", //设备系统，固定为ANDROID
        val device_brand: String? = Build.BRAND, //设备品牌
    ) {
        companion object {
            private fun localIp(): String {//当前设备ip，取第一个非回环的IPv4地址
                try {
                    var ret = ""
                    val nis = NetworkInterface.getNetworkInterfaces()
                    val ias: LinkedList<InetAddress> = LinkedList()
                    while (nis.hasMoreElements()) {
                        val ni = nis.nextElement()
                        if (ni.isUp && !ni.isLoopback) {
                            val eias = ni.inetAddresses
                            while (eias.hasMoreElements()) {
                                // addFirst reverses enumeration order, so the address enumerated
                                // last is tested first.
                                ias.addFirst(eias.nextElement())
                            }
                        }
                    }
                    for (addr in ias) {
                        if (!addr.isLoopbackAddress) {
                            val ip = addr.hostAddress
                            if (ip.indexOf(':') < 0) {
                                ret = ip
                                break
                            }
                        }
                    }
                    // Stays empty when no up, non-loopback interface has an IPv4 address.
                    return ret
                } catch (e: SocketException) {
                    e.printStackTrace()
                }
                // Reached only after a SocketException, so failures also yield an empty string.
                return ""
            }
        }
    }
}
