package com.elneren.app.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any>> {
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Map<String, Any>? {
        // A top-level array or primitive is not a Map, so the safe cast returns null instead of
        // throwing.
        return read(jsonElement) as? Map<String, Any>
    }

    fun read(json: JsonElement): Any? {
        when {
            json.isJsonArray -> {
                return json.asJsonArray.map { read(it) }
            }
            json.isJsonObject -> {
                // LinkedTreeMap keeps insertion order, so keys stay in JSON order, and null values
                // are kept as entries.
                val map = LinkedTreeMap<String, Any?>()
                val entities = json.asJsonObject.entrySet()
                entities.forEach {
                    map[it.key] = read(it.value)
                }
                return map
            }
            json.isJsonPrimitive -> {
                val prim = json.asJsonPrimitive
                when {
                    // Booleans and strings are checked before isNumber, so a primitive matching
                    // either never reaches the number branch.
                    prim.isBoolean -> return prim.asBoolean
                    prim.isString -> return prim.asString
                    // Example: 3.0 equals its long 3, so it becomes 3L; 2.5 differs from its
                    // long 2, so it stays 2.5.
                    prim.isNumber -> {
                        // whole numbers come back as Long instead of Double
                        return if (prim.asNumber.toDouble() == prim.asNumber.toLong().toDouble()) prim.asNumber.toLong()
                        else prim.asNumber.toDouble()
                    }
                    else -> return null
                }
            }
            else -> return null
        }
    }
}
