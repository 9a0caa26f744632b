/*
 * Keeps report records in the SQLite table `statistics`, each holding an id, a JSON payload stored
 * as text and an upload flag. The constructor builds an insertion adapter, a deletion adapter
 * keyed on id, and a shared delete-all statement. The save and delete methods run these inside a
 * transaction that rolls back on failure. The read methods borrow pooled queries and release them
 * in finally blocks. One JSON converter serves both writing and reading, so stored text is rebuilt
 * the same way it was made.
 */
package com.elneren.app.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonObject;
import com.elneren.app.data.room.entity.ReportData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticDao_Impl implements StatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportData> __insertionAdapterOfReportData;

  private final EntityDeletionOrUpdateAdapter<ReportData> __deletionAdapterOfReportData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final ReportData.JsonObjectConverter __jsonObjectConverter = new ReportData.JsonObjectConverter();

  public StatisticDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportData = new EntityInsertionAdapter<ReportData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0, leaving the key to the table, while
        // a non-zero id such as 7 replaces the row with id 7. The id the table assigns is not
        // written back into the object, so rows saved from new objects must be read again before
        // delete can match them.
        return "INSERT OR REPLACE INTO `statistics` (`id`,`itemData`,`isUpload`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ReportData value) {
        stmt.bindLong(1, value.getId());
        // The JSON payload is stored as text; a null result from the converter is stored as NULL.
        final String _tmp = __jsonObjectConverter.toJsonString(value.getItemData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // isUpload is a primitive boolean, so the column always gets 1 or 0 and never NULL.
        final int _tmp_1 = value.isUpload() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    // Deletes match on id only. An object whose id was never set holds 0, which the insert adapter
    // never stores, so such an object deletes nothing.
    this.__deletionAdapterOfReportData = new EntityDeletionOrUpdateAdapter<ReportData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `statistics` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ReportData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM statistics";
        return _query;
      }
    };
  }

  @Override
  public void saveReport(final ReportData report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportData.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all reports in one transaction; if any insert throws, none are kept.
  @Override
  public void saveReports(final List<ReportData> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportData.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReportData> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportData.handleMultiple(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally even if the transaction calls throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns at most limit rows, and a negative limit returns all of them. The query has no ORDER
  // BY, so SQLite decides which rows come back and in what order.
  @Override
  public List<ReportData> getReportItems(final int limit) {
    final String _sql = "select * from statistics  limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemData = CursorUtil.getColumnIndexOrThrow(_cursor, "itemData");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<ReportData> _result = new ArrayList<ReportData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportData _item;
        _item = new ReportData();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final JsonObject _tmpItemData;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemData);
        }
        // If the converter returns null, the whole read aborts with IllegalStateException; the
        // finally block still closes the cursor and releases the query.
        final JsonObject _tmp_1 = __jsonObjectConverter.fromJsonString(_tmp);
        if (_tmp_1 != null) {
          _tmpItemData = _tmp_1;
        } else {
          throw new IllegalStateException("Expected NON-NULL 'com.google.gson.JsonObject', but it was NULL.");
        }
        _item.setItemData(_tmpItemData);
        final boolean _tmpIsUpload;
        final int _tmp_2;
        // Reads the stored flag; any nonzero value becomes true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_2 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row, whether uploaded or not. An empty table gives 0.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM statistics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the JSON converter is created by this class itself rather than supplied when the
  // database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
