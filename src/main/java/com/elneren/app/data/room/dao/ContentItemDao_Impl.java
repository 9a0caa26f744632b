/*
 * Stores ContentItem objects in the SQLite table contents through Room and reads them back. The
 * constructor wires three reusable statements to the shared RoomDatabase: an insert-or-replace
 * with 26 bound columns, a delete keyed by contentId, and a delete of every row. Each write method
 * runs one of these inside its own transaction, which commits only if no exception escapes. The
 * read methods take a pooled query, run it through DBUtil.query, and map cursor rows field by
 * field into new ContentItem objects. They close the cursor and release the query in finally.
 * Fields with non-primitive types pass through ContentItem.Converters in both directions, so the
 * bind order, the column list and the read mapping must stay in step.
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

import com.elneren.app.data.ContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so code added here will not
 * show those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentItemDao_Impl implements ContentItemDao {
  // The single database that every statement, query and transaction in this class runs against;
  // the write methods open their transactions on it and all three statement holders are bound to
  // it.
  private final RoomDatabase __db;

  // Set up once in the constructor and reused by saveContent and saveContents; its bind method
  // fills all 26 placeholders of the insert from one ContentItem.
  private final EntityInsertionAdapter<ContentItem> __insertionAdapterOfContentItem;

  // One converter instance shared by the insert binder and both read methods. Each stored value
  // must read back through the matching reverse method, for example stringListToString on write
  // and stringToStringList on read, so the two sides of a pair have to change together.
  private final ContentItem.Converters __converters = new ContentItem.Converters();

  // Deletes one row per given item, matched by contentId; used only by delete(List).
  private final EntityDeletionOrUpdateAdapter<ContentItem> __deletionAdapterOfContentItem;

  // Holds the unconditional table delete for deleteAll; it is acquired and released around each
  // call rather than built per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Attaches the three statement holders to the given database; each supplies its SQL text through
  // createQuery.
  public ContentItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentItem = new EntityInsertionAdapter<ContentItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that conflicts with an existing one on a unique or primary
        // key replaces it, so saving the same item again overwrites instead of throwing. The order
        // of the 26 column names fixes the placeholder numbers used in bind: contentId is 1 and
        // subtitles is 26.
        return "INSERT OR REPLACE INTO `contents` (`contentId`,`contentName`,`coverUrl`,`description`,`favoriteStatus`,`favoriteCount`,`slideTitle`,`paymentType`,`boxId`,`sectionCount`,`likeStatus`,`likeCount`,`sectionId`,`orderNumber`,`sectionUpdateTimeStamp`,`cornerMarker`,`cornerMarkerColorType`,`contentTag`,`contentTags`,`mediaUrl`,`boxType`,`openSectionTime`,`finishStatus`,`shareData`,`seekPlayedMillis`,`subtitles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in the same order as the column list. Each nullable value is
      // checked first and written as SQL NULL when absent, because bindString and bindLong take a
      // value and have no null form.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ContentItem value) {
        // contentId is bound with no null check, so every saved item must carry a non-null
        // contentId; the platform statement rejects a null string argument.
        stmt.bindString(1, value.getContentId());
        if (value.getContentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentName());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCoverUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The favorite status, and on the next field the favorite count, goes through the
        // converter to a boxed Integer first. Only that converted result decides between NULL and
        // a number in columns 5 and 6.
        final Integer _tmp = __converters.observableIntToInt(value.getFavoriteStatus());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1 = __converters.observableIntToInt(value.getFavoriteCount());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getSlideTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSlideTitle());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentType());
        }
        if (value.getBoxId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoxId());
        }
        if (value.getSectionCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSectionCount());
        }
        if (value.getLikeStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLikeStatus());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLikeCount());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSectionId());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderNumber());
        }
        if (value.getSectionUpdateTimeStamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionUpdateTimeStamp());
        }
        if (value.getCornerMarker() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCornerMarker());
        }
        if (value.getCornerMarkerColorType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCornerMarkerColorType());
        }
        if (value.getContentTag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentTag());
        }
        // The tag list is stored as one string produced by the converter; both read methods turn
        // it back into a list with stringToStringList.
        final String _tmp_2 = __converters.stringListToString(value.getContentTags());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMediaUrl());
        }
        if (value.getBoxType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getBoxType());
        }
        // openSectionTime is bound unconditionally as a primitive long, so this column always
        // receives a number from an insert and never NULL.
        stmt.bindLong(22, value.getOpenSectionTime());
        if (value.getFinishStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getFinishStatus());
        }
        // Share data is flattened to a string in the same way; its read-side partner is
        // stringShareInfo.
        final String _tmp_3 = __converters.shareInfoToString(value.getShareData());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.getSeekPlayedMillis() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSeekPlayedMillis());
        }
        // Subtitles use the same string conversion, and placeholder 26 is the last one. Adding a
        // column means extending the SQL column list, this bind sequence and both read mappings
        // together.
        final String _tmp_4 = __converters.subtitlesToString(value.getSubtitles());
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_4);
        }
      }
    };
    // Only the contentId of each item is used; every other field of a passed item is ignored when
    // deleting.
    this.__deletionAdapterOfContentItem = new EntityDeletionOrUpdateAdapter<ContentItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A contentId with no matching row simply affects zero rows and raises no error.
        return "DELETE FROM `contents` WHERE `contentId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ContentItem value) {
        // As with the insert, contentId is bound without a null check, so items passed for
        // deletion need a non-null id.
        stmt.bindString(1, value.getContentId());
      }
    };
    // A shared statement that deleteAll acquires and then releases, so the next call can reuse the
    // same compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this removes every row in the table.
        final String _query = "DELETE FROM contents";
        return _query;
      }
    };
  }

  // Writes or overwrites one item inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void saveContent(final ContentItem content) {
    // Fails fast if a suspending Room transaction is in progress, so this blocking call is never
    // mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentItem.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all items in a single transaction. If, say, the second of three inserts throws, the
  // first is rolled back too and the table stays as it was. An empty list commits a transaction
  // with no changes.
  @Override
  public void saveContents(final List<ContentItem> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement for every element and rebinds it for each item.
      __insertionAdapterOfContentItem.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose contentId matches any of the given items in one transaction, so either
  // every delete commits or none does.
  @Override
  public void delete(final List<ContentItem> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element. A duplicate item deletes its
      // row on the first pass and then matches nothing.
      __deletionAdapterOfContentItem.handleMultiple(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table. The statement is acquired before the transaction and released in the outer
  // finally, so it is handed back even when the delete or the commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // Even this single statement runs in a transaction, so it commits as one step and is rolled
      // back if it throws before setTransactionSuccessful.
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

  // Returns up to count items as new ContentItem objects. There is no ORDER BY, so which rows come
  // back, and in what order, is left to SQLite. For example, count 0 gives an empty list, count 5
  // on a table of 3 rows gives 3 items, and a negative count lifts the limit in SQLite and returns
  // every row.
  @Override
  public List<ContentItem> getContents(final int count) {
    final String _sql = "select * from contents  limit ?";
    // Takes a pooled query object with one argument slot; it is handed back with release in the
    // finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database, with the copy flag off and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row. A
      // missing column makes this throw rather than read the wrong data.
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
      final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
      final int _cursorIndexOfSlideTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slideTitle");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
      final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfSectionUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionUpdateTimeStamp");
      final int _cursorIndexOfCornerMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMarker");
      final int _cursorIndexOfCornerMarkerColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMarkerColorType");
      final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
      final int _cursorIndexOfContentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTags");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfBoxType = CursorUtil.getColumnIndexOrThrow(_cursor, "boxType");
      final int _cursorIndexOfOpenSectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openSectionTime");
      final int _cursorIndexOfFinishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "finishStatus");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfSeekPlayedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "seekPlayedMillis");
      final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
      // Pre-sized to the cursor's row count, which is at most count when count is non-negative.
      final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
      // Each row yields a fresh ContentItem filled through its setters, one column at a time in
      // column-list order.
      while (_cursor.moveToNext()) {
        final ContentItem _item;
        _item = new ContentItem();
        final String _tmpContentId;
        // contentId here, and openSectionTime further down, are read without a null check, which
        // mirrors how both are bound unconditionally on insert.
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        _item.setContentId(_tmpContentId);
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        _item.setContentName(_tmpContentName);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final Integer _tmpFavoriteStatus;
        // A NULL column is detected before getInt because getInt returns a primitive and cannot
        // report null; the boxed null then goes on to the converter.
        if (_cursor.isNull(_cursorIndexOfFavoriteStatus)) {
          _tmpFavoriteStatus = null;
        } else {
          _tmpFavoriteStatus = _cursor.getInt(_cursorIndexOfFavoriteStatus);
        }
        // The stored integer is converted back to the item's favorite-status type;
        // intToObservableInt receives null when the column is NULL.
        _item.setFavoriteStatus(__converters.intToObservableInt(_tmpFavoriteStatus));
        final Integer _tmpFavoriteCount;
        if (_cursor.isNull(_cursorIndexOfFavoriteCount)) {
          _tmpFavoriteCount = null;
        } else {
          _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
        }
        _item.setFavoriteCount(__converters.intToObservableInt(_tmpFavoriteCount));
        final String _tmpSlideTitle;
        if (_cursor.isNull(_cursorIndexOfSlideTitle)) {
          _tmpSlideTitle = null;
        } else {
          _tmpSlideTitle = _cursor.getString(_cursorIndexOfSlideTitle);
        }
        _item.setSlideTitle(_tmpSlideTitle);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        final String _tmpBoxId;
        if (_cursor.isNull(_cursorIndexOfBoxId)) {
          _tmpBoxId = null;
        } else {
          _tmpBoxId = _cursor.getString(_cursorIndexOfBoxId);
        }
        _item.setBoxId(_tmpBoxId);
        // sectionCount and likeCount are read as Long with getLong, while the status, order and
        // type fields use getInt.
        final Long _tmpSectionCount;
        if (_cursor.isNull(_cursorIndexOfSectionCount)) {
          _tmpSectionCount = null;
        } else {
          _tmpSectionCount = _cursor.getLong(_cursorIndexOfSectionCount);
        }
        _item.setSectionCount(_tmpSectionCount);
        final Integer _tmpLikeStatus;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLikeStatus = null;
        } else {
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
        }
        _item.setLikeStatus(_tmpLikeStatus);
        final Long _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        }
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        _item.setSectionId(_tmpSectionId);
        final Integer _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        }
        _item.setOrderNumber(_tmpOrderNumber);
        final String _tmpSectionUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfSectionUpdateTimeStamp)) {
          _tmpSectionUpdateTimeStamp = null;
        } else {
          _tmpSectionUpdateTimeStamp = _cursor.getString(_cursorIndexOfSectionUpdateTimeStamp);
        }
        _item.setSectionUpdateTimeStamp(_tmpSectionUpdateTimeStamp);
        final String _tmpCornerMarker;
        if (_cursor.isNull(_cursorIndexOfCornerMarker)) {
          _tmpCornerMarker = null;
        } else {
          _tmpCornerMarker = _cursor.getString(_cursorIndexOfCornerMarker);
        }
        _item.setCornerMarker(_tmpCornerMarker);
        final Integer _tmpCornerMarkerColorType;
        if (_cursor.isNull(_cursorIndexOfCornerMarkerColorType)) {
          _tmpCornerMarkerColorType = null;
        } else {
          _tmpCornerMarkerColorType = _cursor.getInt(_cursorIndexOfCornerMarkerColorType);
        }
        _item.setCornerMarkerColorType(_tmpCornerMarkerColorType);
        final String _tmpContentTag;
        if (_cursor.isNull(_cursorIndexOfContentTag)) {
          _tmpContentTag = null;
        } else {
          _tmpContentTag = _cursor.getString(_cursorIndexOfContentTag);
        }
        _item.setContentTag(_tmpContentTag);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContentTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContentTags);
        }
        final List<String> _tmpContentTags;
        // The converter runs even when the column is NULL, so in that case stringToStringList
        // receives null and decides what list, if any, the item gets.
        _tmpContentTags = __converters.stringToStringList(_tmp);
        _item.setContentTags(_tmpContentTags);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _item.setMediaUrl(_tmpMediaUrl);
        final Integer _tmpBoxType;
        if (_cursor.isNull(_cursorIndexOfBoxType)) {
          _tmpBoxType = null;
        } else {
          _tmpBoxType = _cursor.getInt(_cursorIndexOfBoxType);
        }
        _item.setBoxType(_tmpBoxType);
        final long _tmpOpenSectionTime;
        _tmpOpenSectionTime = _cursor.getLong(_cursorIndexOfOpenSectionTime);
        _item.setOpenSectionTime(_tmpOpenSectionTime);
        final Integer _tmpFinishStatus;
        if (_cursor.isNull(_cursorIndexOfFinishStatus)) {
          _tmpFinishStatus = null;
        } else {
          _tmpFinishStatus = _cursor.getInt(_cursorIndexOfFinishStatus);
        }
        _item.setFinishStatus(_tmpFinishStatus);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShareData);
        }
        // Share data is rebuilt from its stored string through the converter, and a NULL column is
        // passed on as null; subtitles below follow the same path.
        _item.setShareData(__converters.stringShareInfo(_tmp_1));
        final Long _tmpSeekPlayedMillis;
        if (_cursor.isNull(_cursorIndexOfSeekPlayedMillis)) {
          _tmpSeekPlayedMillis = null;
        } else {
          _tmpSeekPlayedMillis = _cursor.getLong(_cursorIndexOfSeekPlayedMillis);
        }
        _item.setSeekPlayedMillis(_tmpSeekPlayedMillis);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtitles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtitles);
        }
        _item.setSubtitles(__converters.stringToSubtitles(_tmp_2));
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on success and when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single item by contentId and returns null when no row matches.
  @Override
  public ContentItem getContentById(final String contentId) {
    final String _sql = "select * from contents  where contentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as an argument rather than joined into the SQL text, so any characters in it
    // are matched literally.
    _statement.bindString(_argIndex, contentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentName");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFavoriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteStatus");
      final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
      final int _cursorIndexOfSlideTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "slideTitle");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfBoxId = CursorUtil.getColumnIndexOrThrow(_cursor, "boxId");
      final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCount");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "likeStatus");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfSectionUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionUpdateTimeStamp");
      final int _cursorIndexOfCornerMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMarker");
      final int _cursorIndexOfCornerMarkerColorType = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerMarkerColorType");
      final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTag");
      final int _cursorIndexOfContentTags = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTags");
      final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUrl");
      final int _cursorIndexOfBoxType = CursorUtil.getColumnIndexOrThrow(_cursor, "boxType");
      final int _cursorIndexOfOpenSectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "openSectionTime");
      final int _cursorIndexOfFinishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "finishStatus");
      final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "shareData");
      final int _cursorIndexOfSeekPlayedMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "seekPlayedMillis");
      final int _cursorIndexOfSubtitles = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitles");
      final ContentItem _result;
      // Only the first row is mapped; if several rows shared this contentId, the rest would be
      // ignored. The per-column mapping below repeats the one in getContents, and the two must be
      // changed together.
      if (_cursor.moveToFirst()) {
        _result = new ContentItem();
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        _result.setContentId(_tmpContentId);
        final String _tmpContentName;
        if (_cursor.isNull(_cursorIndexOfContentName)) {
          _tmpContentName = null;
        } else {
          _tmpContentName = _cursor.getString(_cursorIndexOfContentName);
        }
        _result.setContentName(_tmpContentName);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Integer _tmpFavoriteStatus;
        if (_cursor.isNull(_cursorIndexOfFavoriteStatus)) {
          _tmpFavoriteStatus = null;
        } else {
          _tmpFavoriteStatus = _cursor.getInt(_cursorIndexOfFavoriteStatus);
        }
        _result.setFavoriteStatus(__converters.intToObservableInt(_tmpFavoriteStatus));
        final Integer _tmpFavoriteCount;
        if (_cursor.isNull(_cursorIndexOfFavoriteCount)) {
          _tmpFavoriteCount = null;
        } else {
          _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
        }
        _result.setFavoriteCount(__converters.intToObservableInt(_tmpFavoriteCount));
        final String _tmpSlideTitle;
        if (_cursor.isNull(_cursorIndexOfSlideTitle)) {
          _tmpSlideTitle = null;
        } else {
          _tmpSlideTitle = _cursor.getString(_cursorIndexOfSlideTitle);
        }
        _result.setSlideTitle(_tmpSlideTitle);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
        final String _tmpBoxId;
        if (_cursor.isNull(_cursorIndexOfBoxId)) {
          _tmpBoxId = null;
        } else {
          _tmpBoxId = _cursor.getString(_cursorIndexOfBoxId);
        }
        _result.setBoxId(_tmpBoxId);
        final Long _tmpSectionCount;
        if (_cursor.isNull(_cursorIndexOfSectionCount)) {
          _tmpSectionCount = null;
        } else {
          _tmpSectionCount = _cursor.getLong(_cursorIndexOfSectionCount);
        }
        _result.setSectionCount(_tmpSectionCount);
        final Integer _tmpLikeStatus;
        if (_cursor.isNull(_cursorIndexOfLikeStatus)) {
          _tmpLikeStatus = null;
        } else {
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
        }
        _result.setLikeStatus(_tmpLikeStatus);
        final Long _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        }
        _result.setLikeCount(_tmpLikeCount);
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        _result.setSectionId(_tmpSectionId);
        final Integer _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        }
        _result.setOrderNumber(_tmpOrderNumber);
        final String _tmpSectionUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfSectionUpdateTimeStamp)) {
          _tmpSectionUpdateTimeStamp = null;
        } else {
          _tmpSectionUpdateTimeStamp = _cursor.getString(_cursorIndexOfSectionUpdateTimeStamp);
        }
        _result.setSectionUpdateTimeStamp(_tmpSectionUpdateTimeStamp);
        final String _tmpCornerMarker;
        if (_cursor.isNull(_cursorIndexOfCornerMarker)) {
          _tmpCornerMarker = null;
        } else {
          _tmpCornerMarker = _cursor.getString(_cursorIndexOfCornerMarker);
        }
        _result.setCornerMarker(_tmpCornerMarker);
        final Integer _tmpCornerMarkerColorType;
        if (_cursor.isNull(_cursorIndexOfCornerMarkerColorType)) {
          _tmpCornerMarkerColorType = null;
        } else {
          _tmpCornerMarkerColorType = _cursor.getInt(_cursorIndexOfCornerMarkerColorType);
        }
        _result.setCornerMarkerColorType(_tmpCornerMarkerColorType);
        final String _tmpContentTag;
        if (_cursor.isNull(_cursorIndexOfContentTag)) {
          _tmpContentTag = null;
        } else {
          _tmpContentTag = _cursor.getString(_cursorIndexOfContentTag);
        }
        _result.setContentTag(_tmpContentTag);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfContentTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfContentTags);
        }
        final List<String> _tmpContentTags;
        _tmpContentTags = __converters.stringToStringList(_tmp);
        _result.setContentTags(_tmpContentTags);
        final String _tmpMediaUrl;
        if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
          _tmpMediaUrl = null;
        } else {
          _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
        }
        _result.setMediaUrl(_tmpMediaUrl);
        final Integer _tmpBoxType;
        if (_cursor.isNull(_cursorIndexOfBoxType)) {
          _tmpBoxType = null;
        } else {
          _tmpBoxType = _cursor.getInt(_cursorIndexOfBoxType);
        }
        _result.setBoxType(_tmpBoxType);
        final long _tmpOpenSectionTime;
        _tmpOpenSectionTime = _cursor.getLong(_cursorIndexOfOpenSectionTime);
        _result.setOpenSectionTime(_tmpOpenSectionTime);
        final Integer _tmpFinishStatus;
        if (_cursor.isNull(_cursorIndexOfFinishStatus)) {
          _tmpFinishStatus = null;
        } else {
          _tmpFinishStatus = _cursor.getInt(_cursorIndexOfFinishStatus);
        }
        _result.setFinishStatus(_tmpFinishStatus);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShareData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShareData);
        }
        _result.setShareData(__converters.stringShareInfo(_tmp_1));
        final Long _tmpSeekPlayedMillis;
        if (_cursor.isNull(_cursorIndexOfSeekPlayedMillis)) {
          _tmpSeekPlayedMillis = null;
        } else {
          _tmpSeekPlayedMillis = _cursor.getLong(_cursorIndexOfSeekPlayedMillis);
        }
        _result.setSeekPlayedMillis(_tmpSeekPlayedMillis);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtitles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtitles);
        }
        _result.setSubtitles(__converters.stringToSubtitles(_tmp_2));
      } else {
        // With no matching row the method returns null rather than throwing, so callers must check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as getContents: close the cursor, then return the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts all rows in the table.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM contents";
    // Zero argument slots, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even on an empty table, where it reads 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row at all, which keeps the result at 0 instead of reading
        // from an empty cursor.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters that Room must supply from outside. The list is empty here; the
  // converters this class uses come from the ContentItem.Converters instance it creates itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
