/*
 * Opens the app's SQLite file through Room and hands out its three DAOs. createOpenHelper plugs a
 * RoomOpenHelper delegate into the helper factory from the builder's configuration. The delegate
 * builds the tables on a fresh file, checks the schema after migrations and runs the registered
 * callbacks on create, open and destructive migration. createInvalidationTracker names the tables
 * whose writes are watched, and clearAllTables empties them in one transaction. The DAO getters
 * create each DAO lazily, once per database instance, and pass this object to it as its database.
 */
package com.elneren.app.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elneren.app.data.room.dao.ContentItemDao;
import com.elneren.app.data.room.dao.ContentItemDao_Impl;
import com.elneren.app.data.room.dao.SectionItemDao;
import com.elneren.app.data.room.dao.SectionItemDao_Impl;
import com.elneren.app.data.room.dao.StatisticDao;
import com.elneren.app.data.room.dao.StatisticDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, found by Room.databaseBuilder under this name. The tables
 * follow ReportData, ContentItem and SectionItem; `contents` and `sections` equal the tables that
 * DbMigrations creates when it upgrades a version 1 file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written once under the lock in getStatisticDao and read without it first; volatile makes a DAO
  // set by one thread visible, fully built, to the others. The two fields below follow the same
  // rule.
  private volatile StatisticDao _statisticDao;

  private volatile ContentItemDao _contentItemDao;

  private volatile SectionItemDao _sectionItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 2. RoomOpenHelper compares it with the file's version to
    // choose between creating the tables, running migrations, or dropping and recreating them when
    // destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite keep the highest id ever used, so ids of deleted or cleared
        // rows are not handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemData` TEXT NOT NULL, `isUpload` INTEGER NOT NULL)");
        // openSectionTime is NOT NULL DEFAULT 0 and seekPlayedMillis has DEFAULT 0; these defaults
        // must match the "0" given for the same columns in onValidateSchema, or validation fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`contentId` TEXT NOT NULL, `contentName` TEXT, `coverUrl` TEXT, `description` TEXT, `favoriteStatus` INTEGER, `favoriteCount` INTEGER, `slideTitle` TEXT, `paymentType` TEXT, `boxId` TEXT, `sectionCount` INTEGER, `likeStatus` INTEGER, `likeCount` INTEGER, `sectionId` TEXT, `orderNumber` INTEGER, `sectionUpdateTimeStamp` TEXT, `cornerMarker` TEXT, `cornerMarkerColorType` INTEGER, `contentTag` TEXT, `contentTags` TEXT, `mediaUrl` TEXT, `boxType` INTEGER, `openSectionTime` INTEGER NOT NULL DEFAULT 0, `finishStatus` INTEGER, `shareData` TEXT, `seekPlayedMillis` INTEGER DEFAULT 0, `subtitles` TEXT, PRIMARY KEY(`contentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`sectionId` TEXT NOT NULL, `sectionName` TEXT, `contentId` TEXT, `contentName` TEXT, `playedSeconds` INTEGER, `sectionCount` INTEGER, `playedSections` INTEGER, `coverUrl` TEXT, `coin` INTEGER, `mediaUrl` TEXT, `favoriteCount` INTEGER, `favoriteStatus` INTEGER, `shareData` TEXT, `orderNumber` INTEGER, `lockStatus` INTEGER DEFAULT 0, `likeCount` INTEGER, `code` INTEGER, `likeStatus` INTEGER, `updateTimeTimeStamp` INTEGER, `sectionUpdateTimeStamp` TEXT, `subtitles` TEXT, `unlockCoin` TEXT, `unlockType` TEXT, `costCoin` TEXT, `paymentType` TEXT, PRIMARY KEY(`sectionId`))");
        // room_master_table stores the identity hash. On later opens RoomOpenHelper reads it back
        // and compares it with the hash passed as both identity and legacy hash when this delegate
        // is built, and it refuses to open the file if they differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row even when createAllTables runs again after
        // dropAllTables, which leaves room_master_table in place.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'affd00916ed97578492135554b4bb89b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration, followed by createAllTables; the rows in all three tables
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS `statistics`");
        db.execSQL("DROP TABLE IF EXISTS `contents`");
        db.execSQL("DROP TABLE IF EXISTS `sections`");
        // mCallbacks is read into a local before the null check so the check and the loop see the
        // same list; it may be null when the builder registered no callback.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file was just created, after createAllTables, so callbacks find the
        // tables already present.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is prepared before the registered onOpen
        // callbacks run, so a callback that uses this database finds it set up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any Room FTS sync triggers before migrations alter tables; none of the three
        // tables created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to be rebuilt after a migration, since no FTS table or trigger belongs to this
      // schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs after migrations, and when a file without room_master_table is opened. Each table
      // read from the file must equal the TableInfo built here in columns, affinity, nullability,
      // primary-key position and default. The first table that differs ends the check with its
      // expected and found forms, and RoomOpenHelper then refuses to open the file.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 3 matches this table's column count; contents uses 26 and sections 25 in the
        // same way.
        final HashMap<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, affinity, NOT NULL, primary-key position (1 for the only key
        // column, 0 for the others) and default value. id is NOT NULL here because the CREATE
        // statement declares it so.
        _columnsStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("itemData", new TableInfo.Column("itemData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoStatistics = new TableInfo("statistics", _columnsStatistics, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingStatistics = TableInfo.read(db, "statistics");
        // For example, if a migration left isUpload nullable, the Column built here says NOT NULL
        // while the file says otherwise, equality fails and the message shows both forms.
        if (!_infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "statistics(com.elneren.app.data.room.entity.ReportData).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        final HashMap<String, TableInfo.Column> _columnsContents = new HashMap<String, TableInfo.Column>(26);
        _columnsContents.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("contentName", new TableInfo.Column("contentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("favoriteStatus", new TableInfo.Column("favoriteStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("slideTitle", new TableInfo.Column("slideTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("boxId", new TableInfo.Column("boxId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("sectionCount", new TableInfo.Column("sectionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("likeStatus", new TableInfo.Column("likeStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("sectionUpdateTimeStamp", new TableInfo.Column("sectionUpdateTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("cornerMarker", new TableInfo.Column("cornerMarker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("cornerMarkerColorType", new TableInfo.Column("cornerMarkerColorType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("contentTag", new TableInfo.Column("contentTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("contentTags", new TableInfo.Column("contentTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("boxType", new TableInfo.Column("boxType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Worked case: a migration that adds this column as INTEGER NOT NULL DEFAULT 0 matches.
        // One that leaves out DEFAULT 0 makes Found show no default where "0" is expected, so
        // validation fails.
        _columnsContents.put("openSectionTime", new TableInfo.Column("openSectionTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("finishStatus", new TableInfo.Column("finishStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("shareData", new TableInfo.Column("shareData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable but with default "0": existing rows get 0 when a migration adds the column with
        // DEFAULT 0, and a file column without that default fails validation.
        _columnsContents.put("seekPlayedMillis", new TableInfo.Column("seekPlayedMillis", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsContents.put("subtitles", new TableInfo.Column("subtitles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoContents = new TableInfo("contents", _columnsContents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingContents = TableInfo.read(db, "contents");
        if (!_infoContents.equals(_existingContents)) {
          // The message names the entity class mapped to the table, so a failed open points at the
          // class whose fields no longer match.
          return new RoomOpenHelper.ValidationResult(false, "contents(com.elneren.app.data.ContentItem).\n"
                  + " Expected:\n" + _infoContents + "\n"
                  + " Found:\n" + _existingContents);
        }
        final HashMap<String, TableInfo.Column> _columnsSections = new HashMap<String, TableInfo.Column>(25);
        _columnsSections.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("contentName", new TableInfo.Column("contentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("playedSeconds", new TableInfo.Column("playedSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("sectionCount", new TableInfo.Column("sectionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("playedSections", new TableInfo.Column("playedSections", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("coin", new TableInfo.Column("coin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("favoriteStatus", new TableInfo.Column("favoriteStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("shareData", new TableInfo.Column("shareData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lockStatus is the only sections column with a default, so the file must declare DEFAULT
        // 0 on it.
        _columnsSections.put("lockStatus", new TableInfo.Column("lockStatus", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("code", new TableInfo.Column("code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("likeStatus", new TableInfo.Column("likeStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("updateTimeTimeStamp", new TableInfo.Column("updateTimeTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("sectionUpdateTimeStamp", new TableInfo.Column("sectionUpdateTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("subtitles", new TableInfo.Column("subtitles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("unlockCoin", new TableInfo.Column("unlockCoin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("unlockType", new TableInfo.Column("unlockType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("costCoin", new TableInfo.Column("costCoin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSections = new TableInfo("sections", _columnsSections, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSections = TableInfo.read(db, "sections");
        if (!_infoSections.equals(_existingSections)) {
          return new RoomOpenHelper.ValidationResult(false, "sections(com.elneren.app.data.SectionItem).\n"
                  + " Expected:\n" + _infoSections + "\n"
                  + " Found:\n" + _existingSections);
        }
        // Reached only when all three tables match; RoomOpenHelper then records the identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "affd00916ed97578492135554b4bb89b", "affd00916ed97578492135554b4bb89b");
    // The helper takes the file name and the callback above from the builder's configuration; a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Whichever factory the builder chose creates the helper; the callback's create, upgrade and
    // open steps run when that helper opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS table and no database view. The three
    // names listed are the tables whose writes notify observers; for example, a write to sections
    // reaches observers of queries on sections.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "statistics", "contents", "sections");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the three DELETEs all-or-nothing: if one throws, endTransaction
      // rolls back and no table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `statistics`");
      _db.execSQL("DELETE FROM `contents`");
      _db.execSQL("DELETE FROM `sections`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file so VACUUM can shrink it.
      // The cursor that query returns is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller had already
      // opened an outer transaction that the endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs; Room checks, when the database is set up,
    // that every class listed here was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StatisticDao.class, StatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentItemDao.class, ContentItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionItemDao.class, SectionItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration needs a spec, so nothing has to be passed to the builder for one.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist; upgrades from older versions rely only on the migrations added to
    // the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public StatisticDao getStatisticDao() {
    // The first check, without the lock, keeps later calls cheap; the second check inside
    // synchronized stops two threads from each creating a DAO.
    if (_statisticDao != null) {
      return _statisticDao;
    } else {
      synchronized(this) {
        if(_statisticDao == null) {
          _statisticDao = new StatisticDao_Impl(this);
        }
        return _statisticDao;
      }
    }
  }

  @Override
  public ContentItemDao getContentDao() {
    // Same double-checked creation as getStatisticDao, under the same lock on this object.
    if (_contentItemDao != null) {
      return _contentItemDao;
    } else {
      synchronized(this) {
        if(_contentItemDao == null) {
          _contentItemDao = new ContentItemDao_Impl(this);
        }
        return _contentItemDao;
      }
    }
  }

  @Override
  public SectionItemDao getSectionDao() {
    // Same double-checked creation as getStatisticDao; the three getters share one lock, so their
    // first calls run one at a time.
    if (_sectionItemDao != null) {
      return _sectionItemDao;
    } else {
      synchronized(this) {
        if(_sectionItemDao == null) {
          _sectionItemDao = new SectionItemDao_Impl(this);
        }
        return _sectionItemDao;
      }
    }
  }
}
