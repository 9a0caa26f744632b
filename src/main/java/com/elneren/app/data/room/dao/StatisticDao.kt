package com.elneren.app.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elneren.app.data.room.entity.ReportData

@Dao
interface StatisticDao {
    @Query("DELETE FROM statistics")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM statistics")
    fun getCount(): Int

    /**
     * REPLACE matches on id. A new report has id 0, so the database gives it the next id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveReports(list: List<ReportData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveReport(data: ReportData)

    /**
     * Without ORDER BY, rows may not come back in insert order. Both uploaded and pending rows are
     * included.
     */
    @Query(value = "select * from statistics  limit :count")
    fun getReportItems(count: Int): List<ReportData>
    @Delete
    fun delete(data: List<ReportData>)
}
