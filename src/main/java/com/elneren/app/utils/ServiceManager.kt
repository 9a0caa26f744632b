/*
 * Keeps a thread-safe name-to-service registry and forwards calls to the named service.
 */
package com.elneren.app.utils

import java.util.concurrent.ConcurrentHashMap
import service.AppService
import service.ServiceCallback

/** Named services that ReelsCore calls by method name. */
object ServiceManager {

    private val services = ConcurrentHashMap<String, AppService>()

    fun registerService(name: String, service: AppService?) {
        // Registering null removes the name, since ConcurrentHashMap cannot hold null values.
        if (service == null) services.remove(name) else services[name] = service
    }

    fun unregisterService(name: String) {
        services.remove(name)
    }

    fun getService(name: String): AppService? = services[name]

    /** Null when no service has that name. */
    fun callService(name: String, method: String, param: Map<String, Any?>?, callback: ServiceCallback?): Any? =
        services[name]?.call(method, param, callback)

    /**
     * Same lookup with no callback; an unregistered name again gives null.
     */
    fun callService(name: String, method: String, param: Map<String, Any?>?): Any? = callService(name, method, param, null)
}
