/*
 * Room DAO for the contents table. Single and bulk saves overwrite any row with the same
 * contentId. Lookups go by contentId or return the first count rows, with no ordering, and deletes
 * remove every row or the given items.
 */
package com.elneren.app.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elneren.app.data.ContentItem

@Dao
interface ContentItemDao {
    @Query("DELETE FROM contents")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM contents")
    fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveContents(list: List<ContentItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveContent(data: ContentItem)

    @Query(value = "select * from contents  where contentId = :contentId")
    fun getContentById(contentId: String): ContentItem?
    @Delete
    fun delete(data: List<ContentItem>)

    @Query(value = "select * from contents  limit :count")
    fun getContents(count: Int): List<ContentItem>
}
