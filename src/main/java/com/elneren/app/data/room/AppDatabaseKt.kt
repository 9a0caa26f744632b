/*
 * Builds one AppDatabase the first time reelsDb is read, using the application context, the
 * DbMigrations array and the shared callback.
 */
@file:JvmName("AppDatabaseKt")

package com.elneren.app.data.room

import androidx.room.Room
import splitties.init.appCtx

val reelsDb: AppDatabase by lazy {
    Room.databaseBuilder(appCtx, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
        .fallbackToDestructiveMigrationFrom()
        .addMigrations(*DbMigrations.migrations)
        .allowMainThreadQueries()
        .addCallback(AppDatabase.dbCallback)
        .build()
}
