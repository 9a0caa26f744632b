/*
 * Stores and reads SectionItem objects in the SQLite table `sections` through Room, one object per
 * row across 25 columns. The constructor builds three reusable statements: an insertion adapter
 * whose bind order must match its INSERT column list, a deletion adapter keyed on sectionId, and a
 * shared statement that empties the table. Each write runs inside a database transaction, so a
 * failure part-way through rolls the whole call back. Each read borrows a pooled query and cursor
 * and gives both back in a finally block. One Converters instance serves both binding and reading
 * for the fields that are not plain strings or numbers.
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

import com.elneren.app.data.SectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionItemDao_Impl implements SectionItemDao {
  // Database that every statement runs against and whose transactions each write method opens and
  // closes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused on each save; it compiles the INSERT once and binds
  // one SectionItem per execution.
  private final EntityInsertionAdapter<SectionItem> __insertionAdapterOfSectionItem;

  private final EntityDeletionOrUpdateAdapter<SectionItem> __deletionAdapterOfSectionItem;

  // Compiled DELETE reused across deleteAll calls; each acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared by the insert binding and by getSections, so values written and read go through the
  // same conversions.
  private final SectionItem.Converters __converters = new SectionItem.Converters();

  public SectionItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionItem = new EntityInsertionAdapter<SectionItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key is removed and the new values
        // are written, instead of the insert failing. The 25 placeholders are filled by bind in
        // exactly this column order, so adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `sections` (`sectionId`,`sectionName`,`contentId`,`contentName`,`playedSeconds`,`sectionCount`,`playedSections`,`coverUrl`,`coin`,`mediaUrl`,`favoriteCount`,`favoriteStatus`,`shareData`,`orderNumber`,`lockStatus`,`likeCount`,`code`,`likeStatus`,`updateTimeTimeStamp`,`sectionUpdateTimeStamp`,`subtitles`,`unlockCoin`,`unlockType`,`costCoin`,`paymentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SectionItem value) {
        // sectionId is bound with no null check, so every item passed in must carry a non-null
        // sectionId. Every other field writes SQL NULL when it is absent.
        stmt.bindString(1, value.getSectionId());
        if (value.getSectionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSectionName());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getContentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentName());
        }
        if (value.getPlayedSeconds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPlayedSeconds());
        }
        if (value.getSectionCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionCount());
        }
        if (value.getPlayedSections() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPlayedSections());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverUrl());
        }
        if (value.getCoin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCoin());
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMediaUrl());
        }
        // The converter yields an Integer, and a null result is stored as NULL, the same as a
        // missing plain field.
        final Integer _tmp = __converters.observableIntToInt(value.getFavoriteCount());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        final Integer _tmp_1 = __converters.observableIntToInt(value.getFavoriteStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        // Share data is stored as text; getSections turns it back with stringShareInfo, so the two
        // conversions must stay matched.
        final String _tmp_2 = __converters.shareInfoToString(value.getShareData());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderNumber());
        }
        // SQLite has no boolean type, so lockStatus is stored as 1 for true and 0 for false, and
        // null stays NULL. getSections reads any nonzero value back as true.
        final Integer _tmp_3;
        if (value.getLockStatus() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getLockStatus() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLikeCount());
        }
        if (value.getCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCode());
        }
        if (value.getLikeStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getLikeStatus());
        }
        if (value.getUpdateTimeTimeStamp() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getUpdateTimeTimeStamp());
        }
        if (value.getSectionUpdateTimeStamp() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSectionUpdateTimeStamp());
        }
        // Subtitles are kept in one text column and rebuilt by stringToSubtitles when read.
        final String _tmp_4 = __converters.subtitlesToString(value.getSubtitles());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        if (value.getUnlockCoin() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUnlockCoin());
        }
        if (value.getUnlockType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUnlockType());
        }
        if (value.getCostCoin() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCostCoin());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPaymentType());
        }
      }
    };
    // Deletes match on sectionId alone, so the item's other fields play no part. An item with no
    // matching row deletes nothing and does not fail the batch.
    this.__deletionAdapterOfSectionItem = new EntityDeletionOrUpdateAdapter<SectionItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `sections` WHERE `sectionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SectionItem value) {
        stmt.bindString(1, value.getSectionId());
      }
    };
    // The statement has no placeholders, so the one compiled statement can be reused as it is by
    // each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM sections";
        return _query;
      }
    };
  }

  // Inserts or replaces one item inside its own transaction. If the insert throws,
  // setTransactionSuccessful is never reached and endTransaction rolls the write back.
  @Override
  public void saveSection(final SectionItem report) {
    // Throws if called while a suspending transaction is open, since these blocking methods open
    // their own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionItem.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list item by item with one shared statement inside a single transaction, so either
  // every item is written or, if one fails, none are. A later item with the same key as an earlier
  // one in the list replaces it, and an empty list writes nothing.
  @Override
  public void saveSections(final List<SectionItem> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionItem.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each item by its sectionId within one transaction, all or nothing.
  @Override
  public void delete(final List<SectionItem> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSectionItem.handleMultiple(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with a single statement and leaves the table itself in place.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // handed back even if beginning or ending the transaction throws.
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

  // Returns up to limit sections of one content, highest orderNumber first. For example, with
  // orderNumbers 1 to 5 stored and limit 3, the result is 5, 4, 3. SQLite sorts NULL below every
  // number, so items without an orderNumber come last, and a negative limit removes the cap. No
  // match gives an empty list rather than null.
  @Override
  public List<SectionItem> getSections(final String contentId, final int limit) {
    final String _sql = "select * from sections  where contentId = ?  order by orderNumber desc  limit ?";
    // Borrows a pooled query sized for two arguments; the finally block releases it after closing
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading a wrong one.
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfPlayedSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "playedSeconds");
      final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
      final int _cursorIndexOfPlayedSections = CursorUtil.getColumnIndexOrThrow(_cursor, "playedSections");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
      final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "lockStatus");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final int _cursorIndexOfUpdateTimeTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeTimeStamp");
      final int _cursorIndexOfSectionUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionUpdateTimeStamp");
      final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
      final int _cursorIndexOfUnlockCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockCoin");
      final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockType");
      final int _cursorIndexOfCostCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "costCoin");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      // The row count only sets the list's starting capacity.
      final List<SectionItem> _result = new ArrayList<SectionItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SectionItem _item;
        _item = new SectionItem();
        final String _tmpSectionId;
        // sectionId is read without an isNull check, unlike every other column, matching how bind
        // writes it.
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        _item.setSectionName(_tmpSectionName);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        _item.setContentName(_tmpContentName);
        final Integer _tmpPlayedSeconds;
        // Nullable numbers are checked with isNull first, because getInt may return 0 for NULL and
        // would lose the difference between absent and zero.
        if (_cursor.isNull(_cursorIndexOfPlayedSeconds)) {
          _tmpPlayedSeconds = null;
        } else {
          _tmpPlayedSeconds = _cursor.getInt(_cursorIndexOfPlayedSeconds);
        }
        _item.setPlayedSeconds(_tmpPlayedSeconds);
        final Integer _tmpSectionCount;
        if (_cursor.isNull(_cursorIndexOfSectionCount)) {
          _tmpSectionCount = null;
        } else {
          _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
        }
        _item.setSectionCount(_tmpSectionCount);
        final Integer _tmpPlayedSections;
        if (_cursor.isNull(_cursorIndexOfPlayedSections)) {
          _tmpPlayedSections = null;
        } else {
          _tmpPlayedSections = _cursor.getInt(_cursorIndexOfPlayedSections);
        }
        _item.setPlayedSections(_tmpPlayedSections);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final Integer _tmpCoin;
        if (_cursor.isNull(_cursorIndexOfCoin)) {
          _tmpCoin = null;
        } else {
          _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        }
        _item.setCoin(_tmpCoin);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _item.setMediaUrl(_tmpMediaUrl);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfFavoriteCount)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFavoriteCount);
        }
        // favoriteCount and favoriteStatus are read as Integer and passed to intToObservableInt,
        // the reverse of observableIntToInt in bind.
        _item.setFavoriteCount(__converters.intToObservableInt(_tmp));
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFavoriteStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFavoriteStatus);
        }
        _item.setFavoriteStatus(__converters.intToObservableInt(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfShareData);
        }
        _item.setShareData(__converters.stringShareInfo(_tmp_2));
        final Integer _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        }
        _item.setOrderNumber(_tmpOrderNumber);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLockStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfLockStatus);
        }
        // Any nonzero value becomes true. A stored 1 gives true, 0 gives false, and NULL stays
        // null.
        final Boolean _tmpLockStatus;
        if (_tmp_3 == null) {
          _tmpLockStatus = null;
        } else {
          _tmpLockStatus = _tmp_3 != 0;
        }
        _item.setLockStatus(_tmpLockStatus);
        final Integer _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        _item.setLikeCount(_tmpLikeCount);
        final Integer _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final Integer _tmpLikeStatus;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLikeStatus = null;
        } else {
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
        }
        _item.setLikeStatus(_tmpLikeStatus);
        // This timestamp alone is read with getLong, so values outside the int range survive the
        // round trip.
        final Long _tmpUpdateTimeTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdateTimeTimeStamp)) {
          _tmpUpdateTimeTimeStamp = null;
        } else {
          _tmpUpdateTimeTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeTimeStamp);
        }
        _item.setUpdateTimeTimeStamp(_tmpUpdateTimeTimeStamp);
        final String _tmpSectionUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfSectionUpdateTimeStamp)) {
          _tmpSectionUpdateTimeStamp = null;
        } else {
          _tmpSectionUpdateTimeStamp = _cursor.getString(_cursorIndexOfSectionUpdateTimeStamp);
        }
        _item.setSectionUpdateTimeStamp(_tmpSectionUpdateTimeStamp);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSubtitles)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSubtitles);
        }
        _item.setSubtitles(__converters.stringToSubtitles(_tmp_4));
        final String _tmpUnlockCoin;
        if (_cursor.isNull(_cursorIndexOfUnlockCoin)) {
          _tmpUnlockCoin = null;
        } else {
          _tmpUnlockCoin = _cursor.getString(_cursorIndexOfUnlockCoin);
        }
        _item.setUnlockCoin(_tmpUnlockCoin);
        final String _tmpUnlockType;
        if (_cursor.isNull(_cursorIndexOfUnlockType)) {
          _tmpUnlockType = null;
        } else {
          _tmpUnlockType = _cursor.getString(_cursorIndexOfUnlockType);
        }
        _item.setUnlockType(_tmpUnlockType);
        final String _tmpCostCoin;
        if (_cursor.isNull(_cursorIndexOfCostCoin)) {
          _tmpCostCoin = null;
        } else {
          _tmpCostCoin = _cursor.getString(_cursorIndexOfCostCoin);
        }
        _item.setCostCoin(_tmpCostCoin);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on return and on
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields one row, so an empty table returns 0 from that row. The zero fallback
  // only covers a cursor with no rows at all.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM sections";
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

  // Empty because the only converter this class uses is the Converters instance it creates itself,
  // so nothing has to be supplied when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
