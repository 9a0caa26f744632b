/*
 * A Gson deserializer for String targets: a primitive becomes its text and JSON null becomes null.
 * An object or array becomes its JSON source text rather than failing.
 */
package com.elneren.app.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringJsonDeserializer : JsonDeserializer<String> {
	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext?
	): String? {
		return when {
			json.isJsonPrimitive -> json.asString // 直接取值
			json.isJsonNull -> null
			else -> json.toString() // 兜底：将复杂类型转为 JSON 字符串
		}
	}
}
