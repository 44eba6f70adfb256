/*
 * Implements the app's Room database over SQLite: it declares twelve tables with their indices,
 * checks an existing file's layout against those declarations, and hands out one data-access
 * object per DAO interface. Opening goes through createOpenHelper, whose RoomOpenHelper delegate
 * creates the tables on a fresh file, drops them on destructive migration, and compares each table
 * with its expected TableInfo. On open, the delegate stores the connection and starts change
 * tracking before any registered callback runs. The invalidation tracker watches the same twelve
 * table names that clearAllTables empties. Each DAO accessor builds its implementation once,
 * passes this database to it, and caches it in a volatile field shared across threads.
 */
package com.prinebex.momolist.android.core.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prinebex.momolist.android.core.data.local.dao.BookDao;
import com.prinebex.momolist.android.core.data.local.dao.BookDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.BookMetadataDao;
import com.prinebex.momolist.android.core.data.local.dao.BookMetadataDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.BookVocCrossRefDao;
import com.prinebex.momolist.android.core.data.local.dao.BookVocCrossRefDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.CustomVocDao;
import com.prinebex.momolist.android.core.data.local.dao.CustomVocDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.ListVocCrossRefDao;
import com.prinebex.momolist.android.core.data.local.dao.ListVocCrossRefDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.NotepadVocCrossRefDao;
import com.prinebex.momolist.android.core.data.local.dao.NotepadVocCrossRefDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.PlanDao;
import com.prinebex.momolist.android.core.data.local.dao.PlanDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.PronunciationDao;
import com.prinebex.momolist.android.core.data.local.dao.PronunciationDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.SyllableDao;
import com.prinebex.momolist.android.core.data.local.dao.SyllableDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.UserDao;
import com.prinebex.momolist.android.core.data.local.dao.UserDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.VocListDao;
import com.prinebex.momolist.android.core.data.local.dao.VocListDao_Impl;
import com.prinebex.momolist.android.core.data.local.dao.VocabularyDao;
import com.prinebex.momolist.android.core.data.local.dao.VocabularyDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase: it supplies the open helper, the invalidation tracker, bulk
 * clearing, converter and migration metadata, and the twelve DAO accessors declared abstract by
 * the parent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until bookMetaDataDao() first runs. Volatile so a thread reading it outside the lock sees
  // an object that another thread has fully built and published.
  private volatile BookMetadataDao _bookMetadataDao;

  // Cache for bookDao(), filled once under the lock on this database.
  private volatile BookDao _bookDao;

  // Cache for bookVocCrossRefDao(); it stays null until that accessor is first called.
  private volatile BookVocCrossRefDao _bookVocCrossRefDao;

  // Cache for notepadVocCrossRefDao(), with the same volatile publish-once rule as the other DAO
  // fields.
  private volatile NotepadVocCrossRefDao _notepadVocCrossRefDao;

  // Cache for vocListDao().
  private volatile VocListDao _vocListDao;

  // Cache for listVocCrossRefDao().
  private volatile ListVocCrossRefDao _listVocCrossRefDao;

  // Cache for planDao().
  private volatile PlanDao _planDao;

  // Cache for pronunciationDao().
  private volatile PronunciationDao _pronunciationDao;

  // Cache for userDao().
  private volatile UserDao _userDao;

  // Cache for vocabularyDao().
  private volatile VocabularyDao _vocabularyDao;

  // Cache for customVocDao().
  private volatile CustomVocDao _customVocDao;

  // Cache for syllableDao().
  private volatile SyllableDao _syllableDao;

  // Builds the SupportSQLiteOpenHelper that Room opens the file through. The delegate below holds
  // every schema step, and the factory from the configuration decides the concrete SQLite backend.
  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 23. RoomOpenHelper compares that version
    // with the file's version to choose between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs only on an empty file. The IF NOT EXISTS clauses keep a repeated call from failing on
      // tables that already exist.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // book_metadata is keyed by a text book_id, and only updated_time is required among its
        // other columns. book_pdf is a nullable BLOB, so whole documents can be stored in this
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_metadata` (`book_id` TEXT NOT NULL, `updated_time` INTEGER NOT NULL, `book_pdf` BLOB, `recorded_time` INTEGER, `memory_cycle` TEXT, PRIMARY KEY(`book_id`))");
        // sort_order is REAL here but INTEGER in book_voc and list_voc. A REAL value lets a row be
        // placed between two neighbours, for example at 1.5 between 1.0 and 2.0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`book_id` TEXT NOT NULL, `book_origin_id` INTEGER, `name` TEXT NOT NULL, `parent_id` TEXT, `sort_order` REAL NOT NULL, `child_num` INTEGER NOT NULL, `is_notepad` INTEGER NOT NULL, `created_time` INTEGER, `updated_time` INTEGER, PRIMARY KEY(`book_id`))");
        // book_voc_id is a plain INTEGER key with no AUTOINCREMENT, so inserts must supply the id
        // or let SQLite assign a rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_voc` (`book_voc_id` INTEGER NOT NULL, `book_origin_id` INTEGER NOT NULL, `voc_origin_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`book_voc_id`))");
        // The index name starts with uni_, but the statement has no UNIQUE. Several book_voc rows
        // may share one book_origin_id, and the index only speeds lookups by that column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `uni_bookvoc_bookoriginid` ON `book_voc` (`book_origin_id`)");
        // The AUTOINCREMENT key has no NOT NULL. That is why the validator below expects
        // notepad_voc_id with notNull false even though it is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notepad_voc` (`notepad_voc_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` TEXT NOT NULL, `voc_origin_id` INTEGER NOT NULL, `created_time` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `list` (`list_id` INTEGER PRIMARY KEY AUTOINCREMENT, `list_name` TEXT NOT NULL, `list_pdf` BLOB)");
        // Composite key on list_id and voc_origin_id: a word can appear at most once per list. A
        // pair such as (3, 10) can be inserted only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `list_voc` (`list_id` INTEGER NOT NULL, `voc_origin_id` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `clicks` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`list_id`, `voc_origin_id`))");
        // list_voc's primary key starts with list_id, so it cannot serve searches on voc_origin_id
        // alone. This index covers lookups by word.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_listvoc_vocoriginid` ON `list_voc` (`voc_origin_id`)");
        // The column named index is a SQL keyword, so the backticks around it are required for the
        // statement to parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_plan` (`study_plan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `day` INTEGER NOT NULL, `index` INTEGER NOT NULL, `list_id` INTEGER NOT NULL, `is_learned` INTEGER NOT NULL, `book_id` TEXT NOT NULL, `backup_time` INTEGER)");
        // Both study_plan indices lead with book_id. One serves filtering by book and list; the
        // other serves filtering or ordering by plan id within one book.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_studyplan_bookid_listid` ON `study_plan` (`book_id`, `list_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_studyplan_bookid_studyplanid` ON `study_plan` (`book_id`, `study_plan_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pronunciation` (`pr_id` TEXT NOT NULL, `voc_id` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `data` BLOB, `created_time` INTEGER, `updated_time` INTEGER, PRIMARY KEY(`pr_id`))");
        // Non-unique index: one voc_id can have several pronunciation rows, for example one row
        // per type.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `uni_pronunciation_vocid` ON `pronunciation` (`voc_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `study_preference` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verified` INTEGER NOT NULL, `phone` TEXT NOT NULL, `phone_verified` INTEGER NOT NULL, `password_bind` INTEGER NOT NULL, `oauths` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vocabulary` (`voc_id` TEXT NOT NULL, `voc_origin_id` INTEGER NOT NULL, `interpretation` TEXT NOT NULL, `spelling` TEXT NOT NULL, `phonetic_uk` TEXT NOT NULL, `phonetic_us` TEXT NOT NULL, `clicks` INTEGER NOT NULL, `created_time` INTEGER, `updated_time` INTEGER, PRIMARY KEY(`voc_id`))");
        // vocabulary rows are keyed by text voc_id but also looked up by the numeric voc_origin_id
        // that the cross-reference tables store.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `uni_vocabulary_vocoriginid` ON `vocabulary` (`voc_origin_id`)");
        // Speeds lookups of words by spelling. The index is not unique, so repeated spellings are
        // allowed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `uni_vocabulary_spelling` ON `vocabulary` (`spelling`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_voc` (`voc_id` TEXT NOT NULL, `interpretation` TEXT NOT NULL, `is_preset` INTEGER NOT NULL, `is_backup` INTEGER NOT NULL, `created_time` INTEGER, `updated_time` INTEGER, PRIMARY KEY(`voc_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `syllable` (`sy_id` TEXT NOT NULL, `spelling` TEXT NOT NULL, `syllable` TEXT NOT NULL, PRIMARY KEY(`sy_id`))");
        // room_master_table has no backticks and is not one of the twelve entity tables. It holds
        // the schema identity row that RoomOpenHelper reads back when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, so rerunning creation
        // overwrites the hash instead of adding rows. This value must equal the first hash passed
        // to RoomOpenHelper further down.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7119ea13576d439816782ea4caceb548')");
      }

      // Used when the file is rebuilt from scratch instead of migrated. Every table is dropped,
      // and each callback then gets onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `book_metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `book`");
        _db.execSQL("DROP TABLE IF EXISTS `book_voc`");
        _db.execSQL("DROP TABLE IF EXISTS `notepad_voc`");
        _db.execSQL("DROP TABLE IF EXISTS `list`");
        _db.execSQL("DROP TABLE IF EXISTS `list_voc`");
        _db.execSQL("DROP TABLE IF EXISTS `study_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `pronunciation`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `vocabulary`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_voc`");
        _db.execSQL("DROP TABLE IF EXISTS `syllable`");
        // mCallbacks may be null when no callbacks were registered. The loop uses an index and a
        // cached size, so it creates no iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the first-time creation event to each registered callback. The tables already
      // exist at this point because createAllTables runs first.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file opens, after any creation or migration.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker starts, because later queries through this
        // database read mDatabase.
        mDatabase = _db;
        // The invalidation tracker is set up before user callbacks run. Writes those callbacks
        // make are then already reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, Room's full-text-search sync triggers are removed so they cannot
      // fire on migration statements. This schema declares no shadow tables, so the call finds
      // nothing to drop here.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations. The schema check in onValidateSchema covers the
      // result.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file, and
      // compares them in creation order. It returns at the first mismatch, so only one differing
      // table is reported per attempt even if several differ.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Column arguments are name, SQLite type, notNull, primary-key position (0 means not in
        // the key), default value and origin. Expected defaults are all null, matching DDL that
        // declares no DEFAULT clauses.
        final HashMap<String, TableInfo.Column> _columnsBookMetadata = new HashMap<String, TableInfo.Column>(5);
        _columnsBookMetadata.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMetadata.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMetadata.put("book_pdf", new TableInfo.Column("book_pdf", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMetadata.put("recorded_time", new TableInfo.Column("recorded_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookMetadata.put("memory_cycle", new TableInfo.Column("memory_cycle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookMetadata = new TableInfo("book_metadata", _columnsBookMetadata, _foreignKeysBookMetadata, _indicesBookMetadata);
        // TableInfo.read inspects the live table. The comparison then covers columns, foreign keys
        // and indices together.
        final TableInfo _existingBookMetadata = TableInfo.read(_db, "book_metadata");
        // On mismatch, the message names the table and its entity class and prints the expected
        // and found layouts. That gives a maintainer both sides to diff.
        if (! _infoBookMetadata.equals(_existingBookMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "book_metadata(com.prinebex.momolist.android.core.data.local.entities.BookMetaData).\n"
                  + " Expected:\n" + _infoBookMetadata + "\n"
                  + " Found:\n" + _existingBookMetadata);
        }
        // Nine entries here match the nine columns of the book DDL. Any change to one must be
        // repeated in the other, or validation fails on every open.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(9);
        _columnsBook.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("book_origin_id", new TableInfo.Column("book_origin_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("sort_order", new TableInfo.Column("sort_order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("child_num", new TableInfo.Column("child_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("is_notepad", new TableInfo.Column("is_notepad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "book");
        if (! _infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "book(com.prinebex.momolist.android.core.data.local.entities.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsBookVoc = new HashMap<String, TableInfo.Column>(4);
        _columnsBookVoc.put("book_voc_id", new TableInfo.Column("book_voc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookVoc.put("book_origin_id", new TableInfo.Column("book_origin_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookVoc.put("voc_origin_id", new TableInfo.Column("voc_origin_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookVoc.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookVoc = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique, columns and orders. unique is false because the CREATE
        // INDEX statement lacks UNIQUE.
        _indicesBookVoc.add(new TableInfo.Index("uni_bookvoc_bookoriginid", false, Arrays.asList("book_origin_id"), Arrays.asList("ASC")));
        final TableInfo _infoBookVoc = new TableInfo("book_voc", _columnsBookVoc, _foreignKeysBookVoc, _indicesBookVoc);
        final TableInfo _existingBookVoc = TableInfo.read(_db, "book_voc");
        if (! _infoBookVoc.equals(_existingBookVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "book_voc(com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef).\n"
                  + " Expected:\n" + _infoBookVoc + "\n"
                  + " Found:\n" + _existingBookVoc);
        }
        final HashMap<String, TableInfo.Column> _columnsNotepadVoc = new HashMap<String, TableInfo.Column>(4);
        // notepad_voc_id is the primary key but is expected with notNull false, which matches the
        // AUTOINCREMENT column declared without NOT NULL.
        _columnsNotepadVoc.put("notepad_voc_id", new TableInfo.Column("notepad_voc_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadVoc.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadVoc.put("voc_origin_id", new TableInfo.Column("voc_origin_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepadVoc.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotepadVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotepadVoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotepadVoc = new TableInfo("notepad_voc", _columnsNotepadVoc, _foreignKeysNotepadVoc, _indicesNotepadVoc);
        final TableInfo _existingNotepadVoc = TableInfo.read(_db, "notepad_voc");
        if (! _infoNotepadVoc.equals(_existingNotepadVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "notepad_voc(com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef).\n"
                  + " Expected:\n" + _infoNotepadVoc + "\n"
                  + " Found:\n" + _existingNotepadVoc);
        }
        final HashMap<String, TableInfo.Column> _columnsList = new HashMap<String, TableInfo.Column>(3);
        // list_id follows the same pattern: primary-key position 1, yet not declared NOT NULL.
        _columnsList.put("list_id", new TableInfo.Column("list_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("list_name", new TableInfo.Column("list_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("list_pdf", new TableInfo.Column("list_pdf", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoList = new TableInfo("list", _columnsList, _foreignKeysList, _indicesList);
        final TableInfo _existingList = TableInfo.read(_db, "list");
        if (! _infoList.equals(_existingList)) {
          return new RoomOpenHelper.ValidationResult(false, "list(com.prinebex.momolist.android.core.data.local.entities.VocList).\n"
                  + " Expected:\n" + _infoList + "\n"
                  + " Found:\n" + _existingList);
        }
        final HashMap<String, TableInfo.Column> _columnsListVoc = new HashMap<String, TableInfo.Column>(5);
        _columnsListVoc.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key positions 1 and 2 encode the composite key order. list_id comes first and
        // voc_origin_id second, as in PRIMARY KEY(list_id, voc_origin_id).
        _columnsListVoc.put("voc_origin_id", new TableInfo.Column("voc_origin_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListVoc.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListVoc.put("clicks", new TableInfo.Column("clicks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListVoc.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListVoc = new HashSet<TableInfo.Index>(1);
        _indicesListVoc.add(new TableInfo.Index("idx_listvoc_vocoriginid", false, Arrays.asList("voc_origin_id"), Arrays.asList("ASC")));
        final TableInfo _infoListVoc = new TableInfo("list_voc", _columnsListVoc, _foreignKeysListVoc, _indicesListVoc);
        final TableInfo _existingListVoc = TableInfo.read(_db, "list_voc");
        if (! _infoListVoc.equals(_existingListVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "list_voc(com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef).\n"
                  + " Expected:\n" + _infoListVoc + "\n"
                  + " Found:\n" + _existingListVoc);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyPlan = new HashMap<String, TableInfo.Column>(7);
        _columnsStudyPlan.put("study_plan_id", new TableInfo.Column("study_plan_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlan.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key and column name are the plain word index. Backticks are SQL quoting only and
        // are not part of the stored column name.
        _columnsStudyPlan.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlan.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlan.put("is_learned", new TableInfo.Column("is_learned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlan.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPlan.put("backup_time", new TableInfo.Column("backup_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyPlan = new HashSet<TableInfo.ForeignKey>(0);
        // Two expected indices, each listing its columns in key order with ASC per column, to
        // match the two CREATE INDEX statements on study_plan.
        final HashSet<TableInfo.Index> _indicesStudyPlan = new HashSet<TableInfo.Index>(2);
        _indicesStudyPlan.add(new TableInfo.Index("idx_studyplan_bookid_listid", false, Arrays.asList("book_id", "list_id"), Arrays.asList("ASC", "ASC")));
        _indicesStudyPlan.add(new TableInfo.Index("idx_studyplan_bookid_studyplanid", false, Arrays.asList("book_id", "study_plan_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoStudyPlan = new TableInfo("study_plan", _columnsStudyPlan, _foreignKeysStudyPlan, _indicesStudyPlan);
        final TableInfo _existingStudyPlan = TableInfo.read(_db, "study_plan");
        if (! _infoStudyPlan.equals(_existingStudyPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "study_plan(com.prinebex.momolist.android.core.data.local.entities.StudyPlan).\n"
                  + " Expected:\n" + _infoStudyPlan + "\n"
                  + " Found:\n" + _existingStudyPlan);
        }
        final HashMap<String, TableInfo.Column> _columnsPronunciation = new HashMap<String, TableInfo.Column>(7);
        _columnsPronunciation.put("pr_id", new TableInfo.Column("pr_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("voc_id", new TableInfo.Column("voc_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPronunciation.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPronunciation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPronunciation = new HashSet<TableInfo.Index>(1);
        _indicesPronunciation.add(new TableInfo.Index("uni_pronunciation_vocid", false, Arrays.asList("voc_id"), Arrays.asList("ASC")));
        final TableInfo _infoPronunciation = new TableInfo("pronunciation", _columnsPronunciation, _foreignKeysPronunciation, _indicesPronunciation);
        final TableInfo _existingPronunciation = TableInfo.read(_db, "pronunciation");
        if (! _infoPronunciation.equals(_existingPronunciation)) {
          return new RoomOpenHelper.ValidationResult(false, "pronunciation(com.prinebex.momolist.android.core.data.local.entities.Pronunciation).\n"
                  + " Expected:\n" + _infoPronunciation + "\n"
                  + " Found:\n" + _existingPronunciation);
        }
        // The user table expects ten required columns, all NOT NULL except none. Only user_id
        // carries a primary-key position.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("study_preference", new TableInfo.Column("study_preference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email_verified", new TableInfo.Column("email_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone_verified", new TableInfo.Column("phone_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("password_bind", new TableInfo.Column("password_bind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("oauths", new TableInfo.Column("oauths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.prinebex.momolist.android.core.data.local.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Two expected indices for vocabulary: voc_origin_id and spelling, both non-unique and
        // ascending.
        final HashMap<String, TableInfo.Column> _columnsVocabulary = new HashMap<String, TableInfo.Column>(9);
        _columnsVocabulary.put("voc_id", new TableInfo.Column("voc_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("voc_origin_id", new TableInfo.Column("voc_origin_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("interpretation", new TableInfo.Column("interpretation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("spelling", new TableInfo.Column("spelling", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("phonetic_uk", new TableInfo.Column("phonetic_uk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("phonetic_us", new TableInfo.Column("phonetic_us", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("clicks", new TableInfo.Column("clicks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVocabulary.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVocabulary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVocabulary = new HashSet<TableInfo.Index>(2);
        _indicesVocabulary.add(new TableInfo.Index("uni_vocabulary_vocoriginid", false, Arrays.asList("voc_origin_id"), Arrays.asList("ASC")));
        _indicesVocabulary.add(new TableInfo.Index("uni_vocabulary_spelling", false, Arrays.asList("spelling"), Arrays.asList("ASC")));
        final TableInfo _infoVocabulary = new TableInfo("vocabulary", _columnsVocabulary, _foreignKeysVocabulary, _indicesVocabulary);
        final TableInfo _existingVocabulary = TableInfo.read(_db, "vocabulary");
        if (! _infoVocabulary.equals(_existingVocabulary)) {
          return new RoomOpenHelper.ValidationResult(false, "vocabulary(com.prinebex.momolist.android.core.data.local.entities.Vocabulary).\n"
                  + " Expected:\n" + _infoVocabulary + "\n"
                  + " Found:\n" + _existingVocabulary);
        }
        // custom_voc shares the voc_id key name with vocabulary but has no index beyond its
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsCustomVoc = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomVoc.put("voc_id", new TableInfo.Column("voc_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomVoc.put("interpretation", new TableInfo.Column("interpretation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomVoc.put("is_preset", new TableInfo.Column("is_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomVoc.put("is_backup", new TableInfo.Column("is_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomVoc.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomVoc.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomVoc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomVoc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomVoc = new TableInfo("custom_voc", _columnsCustomVoc, _foreignKeysCustomVoc, _indicesCustomVoc);
        final TableInfo _existingCustomVoc = TableInfo.read(_db, "custom_voc");
        if (! _infoCustomVoc.equals(_existingCustomVoc)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_voc(com.prinebex.momolist.android.core.data.local.entities.CustomVoc).\n"
                  + " Expected:\n" + _infoCustomVoc + "\n"
                  + " Found:\n" + _existingCustomVoc);
        }
        // syllable is the last table checked. Reaching the end means all twelve matched.
        final HashMap<String, TableInfo.Column> _columnsSyllable = new HashMap<String, TableInfo.Column>(3);
        _columnsSyllable.put("sy_id", new TableInfo.Column("sy_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyllable.put("spelling", new TableInfo.Column("spelling", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyllable.put("syllable", new TableInfo.Column("syllable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyllable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyllable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyllable = new TableInfo("syllable", _columnsSyllable, _foreignKeysSyllable, _indicesSyllable);
        final TableInfo _existingSyllable = TableInfo.read(_db, "syllable");
        if (! _infoSyllable.equals(_existingSyllable)) {
          return new RoomOpenHelper.ValidationResult(false, "syllable(com.prinebex.momolist.android.core.data.local.entities.Syllable).\n"
                  + " Expected:\n" + _infoSyllable + "\n"
                  + " Found:\n" + _existingSyllable);
        }
        // A valid result carries a null message because no table differed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7119ea13576d439816782ea4caceb548", "94e0397f026c82ec37ed8a7a5c448adc");
    // The configuration's name is passed through unchanged. With the support SQLite helper, a null
    // name opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration creates the helper. The file is opened later, on the
    // first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists which tables observers can watch for changes.
  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no full-text shadow tables to map to their content tables,
    // and no views whose underlying tables need tracking.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The twelve names must match the created tables exactly. A table left out here would change
    // without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book_metadata","book","book_voc","notepad_voc","list","list_voc","study_plan","pronunciation","user","vocabulary","custom_voc","syllable");
  }

  // Deletes every row from all twelve tables in one transaction while keeping the tables and
  // indices.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    // Opening the writable database here may trigger creation or migration first, through the
    // delegate above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's own beginTransaction is used instead of the raw connection's, so its transaction
      // bookkeeping and invalidation handling cover the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `book_metadata`");
      _db.execSQL("DELETE FROM `book`");
      _db.execSQL("DELETE FROM `book_voc`");
      _db.execSQL("DELETE FROM `notepad_voc`");
      _db.execSQL("DELETE FROM `list`");
      _db.execSQL("DELETE FROM `list_voc`");
      _db.execSQL("DELETE FROM `study_plan`");
      _db.execSQL("DELETE FROM `pronunciation`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `vocabulary`");
      _db.execSQL("DELETE FROM `custom_voc`");
      _db.execSQL("DELETE FROM `syllable`");
      // Only reached if all twelve deletes succeed. If any one throws, endTransaction rolls back
      // and no table is emptied.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, committing on success or rolling back after an exception. It
      // must come before the checkpoint and VACUUM.
      super.endTransaction();
      // Flush the WAL and reclaim file space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. The check skips it when an outer transaction,
      // for example one opened by the caller, is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports it needs, so Room
  // can check that matching converters were supplied.
  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Twelve entries, one per DAO accessor, each keyed by the interface and filled from the
    // implementation's static list.
    _typeConvertersMap.put(BookMetadataDao.class, BookMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotepadVocCrossRefDao.class, NotepadVocCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookVocCrossRefDao.class, BookVocCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ListVocCrossRefDao.class, ListVocCrossRefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanDao.class, PlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PronunciationDao.class, PronunciationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VocabularyDao.class, VocabularyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VocListDao.class, VocListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomVocDao.class, CustomVocDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyllableDao.class, SyllableDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns a new empty set: no automatic-migration spec classes need to be instantiated.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list, so this class supplies no automatic migrations. Any version change
  // must be handled by migrations from the configuration.
  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Lazy double-checked initialisation: the unlocked read covers the common case, and the lock
  // guarantees only one implementation is ever built.
  @Override
  public BookMetadataDao bookMetaDataDao() {
    // Fast path with no locking once the DAO exists. The volatile field makes this read safe
    // across threads.
    if (_bookMetadataDao != null) {
      return _bookMetadataDao;
    } else {
      // The lock is on this database object, which all twelve accessors share. Two threads
      // creating different DAOs for the first time wait on each other.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and taking the lock.
        if(_bookMetadataDao == null) {
          // Each implementation receives this database and runs all its queries through it.
          _bookMetadataDao = new BookMetadataDao_Impl(this);
        }
        return _bookMetadataDao;
      }
    }
  }

  // Same lazy, lock-protected, build-once pattern as bookMetaDataDao(); later calls return the
  // cached BookDao_Impl.
  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  // Returns one shared BookVocCrossRefDao_Impl, built on the first call.
  @Override
  public BookVocCrossRefDao bookVocCrossRefDao() {
    if (_bookVocCrossRefDao != null) {
      return _bookVocCrossRefDao;
    } else {
      synchronized(this) {
        if(_bookVocCrossRefDao == null) {
          _bookVocCrossRefDao = new BookVocCrossRefDao_Impl(this);
        }
        return _bookVocCrossRefDao;
      }
    }
  }

  // Returns one shared NotepadVocCrossRefDao_Impl. Concurrent first calls still produce a single
  // instance because of the recheck under the lock.
  @Override
  public NotepadVocCrossRefDao notepadVocCrossRefDao() {
    if (_notepadVocCrossRefDao != null) {
      return _notepadVocCrossRefDao;
    } else {
      synchronized(this) {
        if(_notepadVocCrossRefDao == null) {
          _notepadVocCrossRefDao = new NotepadVocCrossRefDao_Impl(this);
        }
        return _notepadVocCrossRefDao;
      }
    }
  }

  // Returns one shared VocListDao_Impl, built lazily.
  @Override
  public VocListDao vocListDao() {
    if (_vocListDao != null) {
      return _vocListDao;
    } else {
      synchronized(this) {
        if(_vocListDao == null) {
          _vocListDao = new VocListDao_Impl(this);
        }
        return _vocListDao;
      }
    }
  }

  // Returns one shared ListVocCrossRefDao_Impl, built lazily.
  @Override
  public ListVocCrossRefDao listVocCrossRefDao() {
    if (_listVocCrossRefDao != null) {
      return _listVocCrossRefDao;
    } else {
      synchronized(this) {
        if(_listVocCrossRefDao == null) {
          _listVocCrossRefDao = new ListVocCrossRefDao_Impl(this);
        }
        return _listVocCrossRefDao;
      }
    }
  }

  // Returns one shared PlanDao_Impl, built lazily.
  @Override
  public PlanDao planDao() {
    if (_planDao != null) {
      return _planDao;
    } else {
      synchronized(this) {
        if(_planDao == null) {
          _planDao = new PlanDao_Impl(this);
        }
        return _planDao;
      }
    }
  }

  // Returns one shared PronunciationDao_Impl, built lazily.
  @Override
  public PronunciationDao pronunciationDao() {
    if (_pronunciationDao != null) {
      return _pronunciationDao;
    } else {
      synchronized(this) {
        if(_pronunciationDao == null) {
          _pronunciationDao = new PronunciationDao_Impl(this);
        }
        return _pronunciationDao;
      }
    }
  }

  // Returns one shared UserDao_Impl, built lazily.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Returns one shared VocabularyDao_Impl, built lazily.
  @Override
  public VocabularyDao vocabularyDao() {
    if (_vocabularyDao != null) {
      return _vocabularyDao;
    } else {
      synchronized(this) {
        if(_vocabularyDao == null) {
          _vocabularyDao = new VocabularyDao_Impl(this);
        }
        return _vocabularyDao;
      }
    }
  }

  // Returns one shared CustomVocDao_Impl, built lazily.
  @Override
  public CustomVocDao customVocDao() {
    if (_customVocDao != null) {
      return _customVocDao;
    } else {
      synchronized(this) {
        if(_customVocDao == null) {
          _customVocDao = new CustomVocDao_Impl(this);
        }
        return _customVocDao;
      }
    }
  }

  // Returns one shared SyllableDao_Impl. As with every accessor here, the cached instance lives as
  // long as this database object.
  @Override
  public SyllableDao syllableDao() {
    if (_syllableDao != null) {
      return _syllableDao;
    } else {
      synchronized(this) {
        if(_syllableDao == null) {
          _syllableDao = new SyllableDao_Impl(this);
        }
        return _syllableDao;
      }
    }
  }
}
