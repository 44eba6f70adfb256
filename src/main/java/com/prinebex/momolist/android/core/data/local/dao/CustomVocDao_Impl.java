/*
 * Stores and reads CustomVoc rows in the SQLite table custom_voc through Room, with each method
 * taking a Continuation and handing its work to CoroutinesRoom.execute. Writes (batch
 * insert-or-replace and delete-all) run inside explicit transactions on the shared RoomDatabase.
 * Reads build a RoomSQLiteQuery, map each cursor row to a CustomVoc by looking up columns by name,
 * and then close the cursor and release the query. The insertion adapter and the delete statement
 * are built once in the constructor and reused by later calls. Booleans are stored as 0 or 1, and
 * null strings or longs are stored as SQL NULL.
 */
package com.prinebex.momolist.android.core.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prinebex.momolist.android.core.data.local.entities.CustomVoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import common.EmptyResult;

@SuppressWarnings("unchecked")
public final class CustomVocDao_Impl implements CustomVocDao {
  /**
   * Every statement and transaction in this class runs on this database, and it is passed to each
   * CoroutinesRoom.execute call.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert statement once and binds one CustomVoc to its six placeholders for each
   * row of a batch.
   */
  private final EntityInsertionAdapter<CustomVoc> __insertionAdapterOfCustomVoc;

  /**
   * Reusable delete statement; each acquire must be paired with a release so that later calls can
   * take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public CustomVocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomVoc = new EntityInsertionAdapter<CustomVoc>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used in bind below. OR REPLACE makes
        // SQLite delete any existing row that conflicts on a unique key before inserting, so the
        // batch acts as an upsert.
        return "INSERT OR REPLACE INTO `custom_voc` (`voc_id`,`interpretation`,`is_preset`,`is_backup`,`created_time`,`updated_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CustomVoc value) {
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (value.getVocId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVocId());
        }
        if (value.getInterpretation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterpretation());
        }
        final int _tmp;
        // True is stored as 1 and false as 0; the read side treats any non-zero value as true.
        _tmp = value.isPreset() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBackup() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // The timestamps are nullable boxed values. Null is stored as NULL, and any other value is
        // unboxed into bindLong.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedTime());
        }
        // The getUpdateTime value fills the updated_time column, which is the sixth placeholder.
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdateTime());
        }
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, every row of custom_voc is removed.
        final String _query = "DELETE FROM custom_voc";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are used, because every column maps straight to a String, boolean or
    // Long.
    return Collections.emptyList();
  }

  @Override
  public Object deleteTable(final Continuation<? super EmptyResult> $completion) {
    // The true argument asks Room to run the callable in a transaction context, because it writes.
    return CoroutinesRoom.execute(__db, true, new Callable<EmptyResult>() {
      @Override
      @NonNull
      public EmptyResult call() throws Exception {
        // The statement is acquired before the transaction starts, so the outer finally releases
        // it even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // This line is reached only when the delete succeeded. If it is skipped,
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return EmptyResult.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTable.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertOrUpdateCustomVoc(final List<CustomVoc> lsCustomVoc,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // The whole list is written in one transaction. If any row throws, none of the rows are
        // committed.
        __db.beginTransaction();
        try {
          // Returns one row id per element, in input order; an empty input list gives an empty
          // result.
          final List<Long> _result = __insertionAdapterOfCustomVoc.insertAndReturnIdsList(lsCustomVoc);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadCustomVocs(final Continuation<? super List<CustomVoc>> $completion) {
    final String _sql = "SELECT * FROM custom_voc";
    // No arguments are bound, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means this is a read that needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomVoc>>() {
      @Override
      @NonNull
      public List<CustomVoc> call() throws Exception {
        // Columns are found by name rather than by position, so the column order of SELECT * does
        // not matter. getColumnIndexOrThrow fails fast if a column is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocId = CursorUtil.getColumnIndexOrThrow(_cursor, "voc_id");
          final int _cursorIndexOfInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "interpretation");
          final int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preset");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
          // The list is presized to the row count so it does not grow while rows are added.
          final List<CustomVoc> _result = new ArrayList<CustomVoc>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomVoc _item;
            final String _tmpVocId;
            // A NULL column becomes a null field instead of calling getString on it.
            if (_cursor.isNull(_cursorIndexOfVocId)) {
              _tmpVocId = null;
            } else {
              _tmpVocId = _cursor.getString(_cursorIndexOfVocId);
            }
            final String _tmpInterpretation;
            if (_cursor.isNull(_cursorIndexOfInterpretation)) {
              _tmpInterpretation = null;
            } else {
              _tmpInterpretation = _cursor.getString(_cursorIndexOfInterpretation);
            }
            final boolean _tmpIsPreset;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreset);
            // Any non-zero value means true. For example, 1 gives true, 0 gives false and 2 gives
            // true.
            _tmpIsPreset = _tmp != 0;
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBackup);
            _tmpIsBackup = _tmp_1 != 0;
            final Long _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // The arguments follow the constructor order: id, interpretation, preset, backup,
            // created, updated.
            _item = new CustomVoc(_tmpVocId,_tmpInterpretation,_tmpIsPreset,_tmpIsBackup,_tmpCreatedTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both resources are freed even when mapping throws. The query is released after this
          // single run.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadCustomVocsBy(final List<String> vocIds,
      final Continuation<? super List<CustomVoc>> $completion) {
    // Builds an IN clause with one placeholder per id. For example, ["a","b"] gives "voc_id in
    // (?,?)", then "a" is bound to index 1 and "b" to index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM custom_voc WHERE voc_id in (");
    final int _inputSize = vocIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only parameter, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : vocIds) {
      // A null id is bound as NULL. Because NULL never compares equal in SQL, it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query is built and bound on the caller's thread before execution; the callable only runs
    // it and maps the rows.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomVoc>>() {
      @Override
      @NonNull
      public List<CustomVoc> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocId = CursorUtil.getColumnIndexOrThrow(_cursor, "voc_id");
          final int _cursorIndexOfInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "interpretation");
          final int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preset");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
          final List<CustomVoc> _result = new ArrayList<CustomVoc>(_cursor.getCount());
          // Rows come back in SQLite's order, since there is no ORDER BY. A duplicate id in vocIds
          // does not duplicate a row, because IN only tests membership.
          while (_cursor.moveToNext()) {
            final CustomVoc _item_1;
            final String _tmpVocId;
            if (_cursor.isNull(_cursorIndexOfVocId)) {
              _tmpVocId = null;
            } else {
              _tmpVocId = _cursor.getString(_cursorIndexOfVocId);
            }
            final String _tmpInterpretation;
            if (_cursor.isNull(_cursorIndexOfInterpretation)) {
              _tmpInterpretation = null;
            } else {
              _tmpInterpretation = _cursor.getString(_cursorIndexOfInterpretation);
            }
            final boolean _tmpIsPreset;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreset);
            _tmpIsPreset = _tmp != 0;
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBackup);
            _tmpIsBackup = _tmp_1 != 0;
            final Long _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // The result is built field by field with the same null and 0/1 rules as
            // loadCustomVocs.
            _item_1 = new CustomVoc(_tmpVocId,_tmpInterpretation,_tmpIsPreset,_tmpIsBackup,_tmpCreatedTime,_tmpUpdateTime);
            _result.add(_item_1);
          }
          // If none of the ids match, an empty list is returned rather than null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadPresetCustomVocs(final Continuation<? super List<CustomVoc>> $completion) {
    // Only rows stored with is_backup as 1 are returned, whatever their is_preset value.
    final String _sql = "SELECT * FROM custom_voc WHERE is_backup=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomVoc>>() {
      @Override
      @NonNull
      public List<CustomVoc> call() throws Exception {
        // The rows are mapped the same way as in loadCustomVocs, by column name with NULL kept as
        // null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVocId = CursorUtil.getColumnIndexOrThrow(_cursor, "voc_id");
          final int _cursorIndexOfInterpretation = CursorUtil.getColumnIndexOrThrow(_cursor, "interpretation");
          final int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "is_preset");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
          final List<CustomVoc> _result = new ArrayList<CustomVoc>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomVoc _item;
            final String _tmpVocId;
            if (_cursor.isNull(_cursorIndexOfVocId)) {
              _tmpVocId = null;
            } else {
              _tmpVocId = _cursor.getString(_cursorIndexOfVocId);
            }
            final String _tmpInterpretation;
            if (_cursor.isNull(_cursorIndexOfInterpretation)) {
              _tmpInterpretation = null;
            } else {
              _tmpInterpretation = _cursor.getString(_cursorIndexOfInterpretation);
            }
            final boolean _tmpIsPreset;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPreset);
            // The stored integer becomes a boolean by the non-zero test.
            _tmpIsPreset = _tmp != 0;
            final boolean _tmpIsBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBackup);
            _tmpIsBackup = _tmp_1 != 0;
            final Long _tmpCreatedTime;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmpCreatedTime = null;
            } else {
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            // Each row becomes a new CustomVoc built in the constructor's argument order.
            _item = new CustomVoc(_tmpVocId,_tmpInterpretation,_tmpIsPreset,_tmpIsBackup,_tmpCreatedTime,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released whether the mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
