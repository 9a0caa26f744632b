/*
 * Room DAO for the sections table, where saves replace rows that share a sectionId. getSections
 * returns up to count sections of one content with the highest orderNumber first, so orders 1, 2,
 * 3 with count 2 give 3 then 2.
 */
package com.elneren.app.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elneren.app.data.SectionItem

@Dao
interface SectionItemDao {
    @Query("DELETE FROM sections")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM sections")
    fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSections(list: List<SectionItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSection(data: SectionItem)

    @Query(value = "select * from sections  where contentId = :contentId  order by orderNumber desc  limit :count")
    fun getSections(contentId: String, count: Int): List<SectionItem>
    @Delete
    fun delete(data: List<SectionItem>)
}
