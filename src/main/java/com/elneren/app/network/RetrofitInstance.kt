package com.elneren.app.network

import androidx.databinding.ObservableInt
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.elneren.app.network.interceptor.HttpInterceptor
import com.elneren.app.network.interceptor.ResponseTimeInterceptor
import com.elneren.app.utils.StringJsonDeserializer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app. Its server is the system property reels.server; the
 * endpoints that name their own hosts (reportAf, sendTraceData, postAppEvent) go to reels.report,
 * which defaults to the same server.
 */
object RetrofitInstance {

    private val baseUrl = System.getProperty("reels.server", "http://127.0.0.1:8787/")

    /** Moves a request for another host than the server's to reels.report, keeping its path. */
    private val reportInterceptor = Interceptor { chain ->
        val url = chain.request().url
        val server = baseUrl.toHttpUrl()
        if (url.host == server.host && url.port == server.port) return@Interceptor chain.proceed(chain.request())
        val report = System.getProperty("reels.report", baseUrl).toHttpUrl()
        val target = url.newBuilder().scheme(report.scheme).host(report.host).port(report.port).build()
        chain.proceed(chain.request().newBuilder().url(target).build())
    }

    /** Counts and statuses arrive as plain numbers; ObservableIntAdapter maps them. */
    private val observableIntAdapter = object : TypeAdapter<ObservableInt>() {
        private val adapter = ObservableIntAdapter()

        override fun write(out: JsonWriter, value: ObservableInt?) {
            if (value == null) out.nullValue() else out.value(adapter.toJson(value))
        }

        override fun read(reader: JsonReader): ObservableInt? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return adapter.fromJson(reader.nextInt())
        }
    }

    val api: ApiService by lazy {
        val gson = GsonBuilder()
            .registerTypeAdapter(ObservableInt::class.java, observableIntAdapter)
            .registerTypeAdapter(String::class.java, StringJsonDeserializer())
            .create()
        val client = OkHttpClient.Builder()
            .addInterceptor(reportInterceptor)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpInterceptor())
            .addInterceptor(ResponseTimeInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
