package com.elneren.app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's shared Gson. */
val GSON: Gson by lazy { Gson() }

/** Parses [json] into T; a parse error or a null result is the failure. */
inline fun <reified T> Gson.fromJsonObject(json: String?): Result<T> = runCatching {
    fromJson<T>(json, object : TypeToken<T>() {}.type) ?: throw NullPointerException("no value in $json")
}

inline fun <reified T> String?.fromJsonObject(): T? = GSON.fromJsonObject<T>(this).getOrNull()
