package com.elneren.app.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.JsonObject
import com.google.gson.JsonParser

@Entity(tableName = "statistics")
@TypeConverters(ReportData.JsonObjectConverter::class)
class ReportData {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var isUpload: Boolean = false

    var itemData: JsonObject = JsonObject()

    class JsonObjectConverter {
        @TypeConverter
        fun fromJsonString(value: String?): JsonObject? {
            // A null column stays null. Text that is not a JSON object throws.
            return value?.let { JsonParser.parseString(it).asJsonObject }
        }

        @TypeConverter
        fun toJsonString(json: JsonObject?): String? {
            return json?.toString()
        }
    }
}
