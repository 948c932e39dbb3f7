/*
 * Stores and loads Index rows in the index_value table through Room, turning each Index into
 * statement arguments and each cursor row back into an Index. The constructor compiles the insert,
 * update and delete adapters and the two bulk delete statements once, and every later call reuses
 * them. Each write runs inside its own database transaction through CoroutinesRoom.execute. Each
 * read takes a pooled RoomSQLiteQuery and hands it back once its cursor is closed. Both
 * upsertIndexes overloads run the superclass logic inside one suspending Room transaction.
 */
package com.bridabex.personal.data.cache.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the index_value table, the child rows of assessment that
 * AssessmentWithIndexesDao_Impl reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IndexDao_Impl extends IndexDao {
  // Every adapter and statement below is bound to this database, and each method begins and ends
  // its transactions on it.
  private final RoomDatabase __db;

  // INSERT OR ABORT makes a conflicting row throw, and the caller's transaction is then ended
  // without being marked successful.
  private final EntityInsertionAdapter<Index> __insertionAdapterOfIndex;

  private final EntityDeletionOrUpdateAdapter<Index> __deletionAdapterOfIndex;

  // Shares __bindIndex with the insert adapter, so placeholders 1 to 5 mean the same columns in
  // both statements.
  private final EntityDeletionOrUpdateAdapter<Index> __updateAdapterOfIndex;

  // A SharedSQLiteStatement is compiled once and handed out by acquire; each user must call
  // release before another caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIndexesForAssessment;

  public IndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndex = new EntityInsertionAdapter<Index>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `index_value` (`id`,`assessment_id`,`value`,`value_type`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Index value) {
        // Placeholders are filled in the order of the insert column list: id, assessment_id,
        // value, value_type, name.
        __bindIndex(stmt, value);
      }
    };
    this.__deletionAdapterOfIndex = new EntityDeletionOrUpdateAdapter<Index>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `index_value` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Index value) {
        // Only the id is bound, so an Index whose id is not stored deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIndex = new EntityDeletionOrUpdateAdapter<Index>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `index_value` SET `id` = ?,`assessment_id` = ?,`value` = ?,`value_type` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Index value) {
        __bindIndex(stmt, value);
        // Placeholder 6 repeats the id for the WHERE clause, and SET id = ? writes that same id
        // back. For example, an Index with id 7 rewrites row 7 and keeps id 7.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM index_value";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIndexesForAssessment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM index_value WHERE assessment_id = ?";
        return _query;
      }
    };
  }

  // Each nullable string is bound as SQL NULL instead of being passed to bindString.
  private static void __bindIndex(SupportSQLiteStatement stmt, Index value) {
    stmt.bindLong(1, value.getId());
    if (value.getAssessmentId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAssessmentId());
    }
    if (value.getValue() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getValue());
    }
    // The value type is stored as the string DataTypeConverters produces for it. A null result
    // stores NULL in value_type.
    final String _tmp = DataTypeConverters.indexValueTypeToString(value.getValueType());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    if (value.getName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getName());
    }
  }

  // Each column is found by name, and the lookup throws if the result lacks that column. The
  // values are passed in the order the Index constructor takes them, and value_type goes back
  // through the converter.
  private static Index __entityCursorConverter_comBridabexPersonalDataCacheRoomIndex(
      Cursor cursor) {
    final long _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final String _tmpAssessmentId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "assessment_id"));
    final String _tmpValue = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value"));
    final String _tmp = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value_type"));
    final String _tmpName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name"));
    return new Index(_tmpId,_tmpAssessmentId,_tmpValue,DataTypeConverters.stringToIndexValueType(_tmp),_tmpName);
  }

  @Override
  public Object insertIndex(final Index index, Continuation<? super Unit> $completion) {
    // With true, Room runs the callable in its transaction context. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIndex.insert(index);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The whole list goes in one transaction, so a failing row leaves none of them stored.
  @Override
  public Object insertIndexes(final List<Index> indexes, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIndex.insert(indexes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateIndex(final Index index, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of changed rows, and that count is dropped here. An Index
          // whose id is not stored updates nothing and raises no error.
          __updateAdapterOfIndex.handle(index);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteIndex(final Index index, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by id alone, and no other field of the Index is checked.
          __deletionAdapterOfIndex.handle(index);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertIndexes(final List<AssessmentIndexes> indexesList,
      Continuation<? super Unit> $completion) {
    // The lambda forwards the transaction's continuation to the superclass method, so all of its
    // reads and writes for the whole list commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao_Impl.super.upsertIndexes(indexesList, __cont), $completion);
  }

  @Override
  public Object upsertIndexes(final AssessmentIndexes assessmentIndexes,
      Continuation<? super Unit> $completion) {
    // Runs the single-assessment overload of the superclass upsert inside one transaction, in the
    // same way as the list overload.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> IndexDao_Impl.super.upsertIndexes(assessmentIndexes, __cont), $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteIndexesForAssessment(final String assessmentId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIndexesForAssessment.acquire();
        int _argIndex = 1;
        // A null id binds NULL. In SQL, assessment_id = NULL is never true, so no row is deleted.
        if (assessmentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, assessmentId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteIndexesForAssessment.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllIndexesForAssessment(final String assessmentId,
      Continuation<? super List<Index>> $completion) {
    final String _sql = "SELECT * FROM index_value where assessment_id = ? ORDER BY name";
    // Takes a pooled query object with room for one argument; __executeListQuery releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id also returns an empty list here, because the comparison with NULL never matches.
    if (assessmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assessmentId);
    }
    return __executeListQuery(_statement, $completion);
  }

  @Override
  public Object getAllIndexes(Continuation<? super List<Index>> $completion) {
    final String _sql = "SELECT * FROM index_value order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __executeListQuery(_statement, $completion);
  }

  // Shared by both list reads. It runs outside a transaction (false) and maps each row in query
  // order, so three matching rows give a list of three Index objects sorted by name. It closes the
  // cursor and then releases the pooled query, even when mapping throws.
  private Object __executeListQuery(final RoomSQLiteQuery _statement,
      Continuation<? super List<Index>> $completion) {
    return CoroutinesRoom.execute(__db, false, new Callable<List<Index>>() {
      @Override
      public List<Index> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count, so adding rows never grows it.
          final List<Index> _result = new ArrayList<Index>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBridabexPersonalDataCacheRoomIndex(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // A missing row gives null although the declared type is not nullable.
  @Override
  public Object getIndex(final long id, Continuation<? super Index> $completion) {
    final String _sql = "SELECT * FROM index_value WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so there is no null branch here.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<Index>() {
      @Override
      public Index call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Index _result;
          // Only the first row is read, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBridabexPersonalDataCacheRoomIndex(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
