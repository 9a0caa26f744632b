/*
 * Rewrites each outgoing OkHttp request so it carries a shared set of app, device and locale
 * parameters and, when logged in, a bearer token. intercept refills the shared defParams map under
 * a lock through initParams, sets appId from the URL, and works from a copy of the map. It then
 * attaches that copy in one of three ways, picked by the method and body type. Last, it adds
 * optional headers and Connection: close. convertToTreeMap backs the Gson deserializer for JSON
 * bodies, so top-level keys are written back in sorted order with nested values untouched.
 */
package com.elneren.app.network

import android.os.Build

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.elneren.app.ReelsApp
import com.elneren.app.consts.AppConst
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.LangUtils
import com.elneren.app.utils.config.AppConfig

import java.lang.reflect.Type
import java.util.TreeMap

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

/**
 * Adds the shared client parameters to every request. GET, DELETE and multipart requests get them
 * as query parameters, form bodies as extra fields, and any other body is read as a JSON object
 * and merged; one that is not a JSON object is sent unchanged. When AppConfig.paramsInHeader is
 * set they are also added as headers.
 */
class HeaderInterceptor : Interceptor {
    /**
     * Reused across every call and never cleared, so a key keeps its last value until initParams
     * overwrites it; it is read and written only inside synchronized(defParams) in intercept.
     */
    private val defParams: HashMap<String, String?> = HashMap()

    // 每次请求前刷新公共参数
    private fun initParams() {
        defParams["version"] = AppConst.appInfo.versionName
        defParams["versionCode"] = AppConst.appInfo.versionCode.toString()
        defParams["platform"] = "1"
        defParams["deviceId"] = AppConst.androidId
        defParams["os"] = "Android"
        defParams["mobileModel"] = Build.MODEL
        defParams["mobileBrand"] = Build.BRAND
        defParams["manufacturer"] = Build.MANUFACTURER
        defParams["lang"] = LangUtils.getAppLanguage()
        defParams["pkgName"] = "com.demotv.app"
        defParams["region"] = LangUtils.getAppRegion()
        defParams["script"] = LangUtils.getAppScript()
        defParams["device"] = device
        defParams["brand"] = "demotv"
        defParams["osVersion"] = Build.VERSION.RELEASE
        defParams["deviceLanguage"] = LangUtils.getSystemLanguage()
        // If the advertising-id or AppsFlyer lookup throws, gaId and appsflyerId keep whatever an
        // earlier call stored, or stay absent on the first call.
        try {
            defParams["gaId"] = AdvertisingIdClient.getAdvertisingIdInfo(ReelsApp.instance).id
            val appsFlyerId: String? =
                AppsFlyerLib.getInstance().getAppsFlyerUID(ReelsApp.instance)

            defParams["appsflyerId"] = appsFlyerId
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestOrigin: Request = chain.request()
        // Requests on other threads wait while this one refills the shared map and copies it.
        val mParams = synchronized(defParams) {
            initParams()
            // Written inside the lock because it changes the shared map; the config URL always
            // sends appId "0", every other URL sends the account's value.
            if (requestOrigin.url.toString().contains("/api/App/Config"))
                defParams["appId"] = "0"
            else
                defParams["appId"] = AccountManager.appId
            (defParams.clone() as? HashMap<*, *>) ?: HashMap<String, String>()
        }
        val request: Request
        var builder = requestOrigin.newBuilder()
        val method = requestOrigin.method
        val origBody = requestOrigin.body
        // addQueryParameter appends and does not replace, so GET /x?version=1 ends up with two
        // version parameters; multipart bodies are passed through unchanged.
        if ("GET" == method || "DELETE" == method || origBody is MultipartBody) {
            val httpBuilder = requestOrigin.url.newBuilder()
                .scheme(requestOrigin.url.scheme)
                .host(requestOrigin.url.host)
            // 新的请求
            for (next in mParams.entries) {
                val key = next.key as String?
                val value = next.value as String?
                if (key != null && value != null) {
                    httpBuilder.addQueryParameter(key, value)
                }
            }
            // Keeps the original method and body and swaps only the URL.
            builder = requestOrigin.newBuilder()
                .method(
                    requestOrigin.method,
                    origBody
                )
                .url(httpBuilder.build())
        } else {
            // Existing fields are copied with addEncoded so they are not encoded a second time,
            // while the parameters go through add, which encodes them; a field with the same name
            // as a parameter is kept, giving two fields.
            if (origBody is FormBody) {
                val formBuilder = FormBody.Builder()
                for (i in 0 until origBody.size) {
                    formBuilder.addEncoded(origBody.encodedName(i), origBody.encodedValue(i))
                }
                for (next in mParams.entries) {
                    val key = next.key as String?
                    val value = next.value as String?
                    if (key != null && value != null) {
                        formBuilder.add(key, value)

                    }
                }
                builder = requestOrigin.newBuilder()
                    .method(
                        requestOrigin.method,
                        formBuilder.build()
                    )
            } else if (origBody != null) try {

                // The custom deserializer reads the top-level object into a TreeMap of raw
                // JsonElements, so the JSON written back has keys in alphabetical order and nested
                // values as sent, e.g. {"b":1,"a":[2]} becomes {"a":[2],"b":1} plus the
                // parameters.
                val type: Type = object : TypeToken<TreeMap<String, Any>>() {}.type
                val gsonBuilder: GsonBuilder = GsonBuilder()
                    .registerTypeAdapter(type, object :
                        JsonDeserializer<TreeMap<*, *>?> {
                        @Throws(JsonParseException::class)
                        override fun deserialize(
                            json: JsonElement,
                            typeOfT: Type,
                            context: JsonDeserializationContext
                        ): TreeMap<*, *> {
                            return convertToTreeMap(json, typeOfT, context)
                        }
                    })
                val gson = gsonBuilder.create()
                val buffer = Buffer()
                // writeTo copies the body into the buffer so it can be parsed as text.
                origBody.writeTo(buffer)
                // An empty body makes Gson return null, handled below. A body that is not a JSON
                // object fails to parse and is caught below.
                var bodyMap: TreeMap<String, Any?>? = gson.fromJson(
                    buffer.readUtf8(),
                    type
                )
                // An empty body becomes an object holding only the parameters.
                if (bodyMap == null) {
                    bodyMap = TreeMap()
                }
                // Parameters overwrite body keys of the same name, so {"lang":"x"} is sent with
                // the current app language; null parameter values are put in as null.
                for (next in mParams.entries) {
                    bodyMap[next.key as String] = next.value as String?
                }
                var newStr: String? = gson.toJson(bodyMap)
                // PUT keeps put(); every other method with a JSON body is rebuilt through post().
                // Both replace the Content-Type with JSON in UTF-8.
                if ("PUT" == method) {
                    builder =
                        requestOrigin.newBuilder()
                            .put(
                                RequestBody.create(
                                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                                    newStr!!
                                )
                            )
                } else {
                    builder =
                        requestOrigin.newBuilder()
                            .post(
                                RequestBody.create(
                                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                                    newStr!!
                                )
                            )
                }
            } catch (e: JsonParseException) {
                // A body that is not a JSON object, such as an array or plain text, keeps its
                // original body with no parameters added.
                e.printStackTrace()
            }
        }
        // OkHttp's addHeader rejects names or values with characters it does not allow, such as
        // non-ASCII text in a device model. The catch then leaves the headers added so far and
        // skips the rest, and the request is still sent.
        try {
            if (AccountManager.isLogin) {
                builder = builder.addHeader(
                    "Authorization",
                    "Bearer " + AccountManager.token
                )
            }
            // addHeader adds alongside any header of the same name already on the request rather
            // than replacing it.
            if (AppConfig.paramsInHeader) {
                for (next in mParams.entries) {
                    val key = next.key as String?
                    val value = next.value as String?
                    if (key != null && value != null) {
                        builder.addHeader(key, value)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
       // Asks the server to close the connection after this exchange instead of keeping it alive.
       request = builder.addHeader("Connection", "close").build()
        return chain.proceed(request)
    }

    /**
     * Ignores type and context and copies only the top-level members without converting their
     * values; json.asJsonObject throws when the input is not an object.
     */
    private fun convertToTreeMap(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): TreeMap<String, JsonElement> {
        val treeMap = TreeMap<String, JsonElement>()
        for (entry in json.asJsonObject.entrySet()) {
            val key: String = entry.key
            val value: JsonElement = entry.value
            treeMap.put(key, value)
        }
        return treeMap
    }

    companion object {

        /**
         * Read by initParams; falls back to "UNKNOWN" when Build.DEVICE is null. The model,
         * manufacturer and brand getters below follow the same pattern, but initParams reads those
         * Build fields directly.
         */
        val device: String
            get() {
                var device: String? = Build.DEVICE
                if (device == null) {
                    device = "UNKNOWN"
                }

                return device
            }

        val model: String
            get() {
                var model: String? = Build.MODEL
                if (model == null) {
                    model = "UNKNOWN"
                }
                return model
            }

        val manufacturer: String
            get() {
                var manufacturer: String? = Build.MANUFACTURER
                if (manufacturer == null) {
                    manufacturer = "UNKNOWN"
                }
                return manufacturer
            }

        val brand: String
            get() {
                var brand: String? = Build.BRAND
                if (brand == null) {
                    brand = "UNKNOWN"
                }
                return brand
            }

    }

}
