/*
 * Declares the Room database that holds the statistics, contents and sections tables at schema
 * version 2, and exposes one DAO for each table. The companion holds the file name and the
 * callback that AppDatabaseKt passes to the builder.
 */
package com.elneren.app.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import com.elneren.app.data.room.dao.ContentItemDao
import com.elneren.app.data.room.dao.SectionItemDao
import com.elneren.app.data.room.dao.StatisticDao
import com.elneren.app.data.room.entity.ReportData

/**
 * Room refuses to open a file at a lower version unless a migration path reaches 2, so opening a
 * version-1 file runs migration_1_2.
 */
@Database(entities = [ReportData::class, ContentItem::class, SectionItem::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "hrh.db"
        val dbCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onOpen(db: SupportSQLiteDatabase) {}
        }
    }

    override fun clearAllTables() {
        // Not implemented
    }

    /**
     * Room's generated subclass implements these. The properties below rename their getters with
     * JvmName because a plain property getter would have the same JVM signature, such as
     * getStatisticDao().
     */
    abstract fun getStatisticDao(): StatisticDao?

    abstract fun getContentDao(): ContentItemDao?

    abstract fun getSectionDao() : SectionItemDao?

    // Callers use both the get form and the property form.
    @get:JvmName("statisticDao") val statisticDao: StatisticDao? get() = getStatisticDao()
    @get:JvmName("contentDao") val contentDao: ContentItemDao? get() = getContentDao()
    @get:JvmName("sectionDao") val sectionDao: SectionItemDao? get() = getSectionDao()
}
