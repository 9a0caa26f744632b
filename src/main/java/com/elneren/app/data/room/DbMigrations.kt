/*
 * Upgrades a version-1 database to version 2 by creating the contents and sections tables, and
 * exposes that step as the array the builder registers. Room runs migrate when it opens a file
 * whose stored version is 1. Both statements use IF NOT EXISTS, so a table that already exists is
 * left unchanged and does not cause an error.
 */
package com.elneren.app.data.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DbMigrations {

    private val migration_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // After the migration, Room checks the resulting table against the ContentItem entity,
            // so the columns, nullability and defaults here have to agree with that class or
            // opening fails.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `contents` (
                    `contentId` TEXT NOT NULL PRIMARY KEY, 
                    `contentName` TEXT, 
                    `coverUrl` TEXT, 
                    `description` TEXT, 
                    `favoriteStatus` INTEGER, 
                    `favoriteCount` INTEGER, 
                    `slideTitle` TEXT, 
                    `paymentType` TEXT, 
                    `boxId` TEXT, 
                    `sectionCount` INTEGER, 
                    `likeStatus` INTEGER, 
                    `likeCount` INTEGER, 
                    `sectionId` TEXT, 
                    `orderNumber` INTEGER, 
                    `sectionUpdateTimeStamp` TEXT, 
                    `cornerMarker` TEXT, 
                    `cornerMarkerColorType` INTEGER, 
                    `contentTag` TEXT, 
                    `contentTags` TEXT, 
                    `mediaUrl` TEXT, 
                    `boxType` INTEGER, 
                    `openSectionTime` INTEGER NOT NULL DEFAULT 0, 
                    `finishStatus` INTEGER, 
                    `shareData` TEXT, 
                    `seekPlayedMillis` INTEGER DEFAULT 0, 
                    `subtitles` TEXT
                )
            """
            )


            // The sections table is keyed by sectionId, while contentId is an ordinary column that
            // SectionItemDao filters on to list the sections of one content.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sections` (
                    `sectionId` TEXT NOT NULL PRIMARY KEY, 
                    `contentId` TEXT, 
                    `contentName` TEXT, 
                    `coverUrl` TEXT, 
                    `sectionName` TEXT, 
                    `mediaUrl` TEXT, 
                    `orderNumber` INTEGER, 
                    `code` INTEGER,
                    `shareData` TEXT,
                    `likeCount` INTEGER,
                    `favoriteStatus` INTEGER,
                    `updateTimeTimeStamp` INTEGER,
                    `unlockCoin` TEXT,
                    `paymentType` TEXT,
                    `playedSeconds` INTEGER,
                    `sectionCount` INTEGER,
                    `lockStatus` INTEGER DEFAULT 0,
                    `costCoin` TEXT,
                    `unlockType` TEXT,
                    `likeStatus` INTEGER,
                    `sectionUpdateTimeStamp` TEXT,
                    `subtitles` TEXT,
                    `playedSections` INTEGER,
                    `coin` INTEGER,
                    `favoriteCount` INTEGER
                )
                """
            )
        }
    }

    /**
     * The array is built once on first use, and the builder spreads it into addMigrations.
     */
    val migrations: Array<Migration> by lazy { arrayOf(migration_1_2) }
}
