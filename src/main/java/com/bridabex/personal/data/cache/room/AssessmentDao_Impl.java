/*
 * Reads and writes assessment rows for AssessmentDao through Room. Writes go through three entity
 * adapters (insert, delete by id, full update) and three shared statements, each run in its own
 * transaction, while __bindAssessment and the cursor converter map between Assessment and the nine
 * columns through DataTypeConverters. Suspending methods run on Room's executors via
 * CoroutinesRoom, two blocking methods run on the caller's thread, and the Flow methods re-query
 * whenever the assessment table changes. The upserts pass their Kotlin bodies to withTransaction
 * so their steps commit together.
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

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;

/**
 * Room data access for the assessment table. The two upserts run their Kotlin bodies inside one
 * transaction each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssessmentDao_Impl extends AssessmentDao {
  // The database every adapter, shared statement and query here runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Assessment> __insertionAdapterOfAssessment;

  private final EntityDeletionOrUpdateAdapter<Assessment> __deletionAdapterOfAssessment;

  private final EntityDeletionOrUpdateAdapter<Assessment> __updateAdapterOfAssessment;

  // Shared statements compile once and are reused: each call acquires one, binds, runs it and
  // releases it in finally so the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDisableAssessment;

  private final SharedSQLiteStatement __preparedStmtOfUpdateComment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AssessmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssessment = new EntityInsertionAdapter<Assessment>(__db) {
      @Override
      public String createQuery() {
        // FAIL: inserting an id that is already stored throws.
        return "INSERT OR FAIL INTO `assessment` (`id`,`user_id`,`start_time`,`start_time_in_local_time`,`disabled`,`exercise_tag`,`comment`,`created_at`,`modified_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assessment value) {
        __bindAssessment(stmt, value);
      }
    };
    this.__deletionAdapterOfAssessment = new EntityDeletionOrUpdateAdapter<Assessment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `assessment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assessment value) {
        // A null id binds NULL, and `id` = NULL matches no row, so the delete then removes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAssessment = new EntityDeletionOrUpdateAdapter<Assessment>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten and the row is found by the id bound at position
        // 10; as that is the same id bound at position 1, the key stays the same. OR ABORT undoes
        // just this statement on a constraint conflict.
        return "UPDATE OR ABORT `assessment` SET `id` = ?,`user_id` = ?,`start_time` = ?,`start_time_in_local_time` = ?,`disabled` = ?,`exercise_tag` = ?,`comment` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Assessment value) {
        __bindAssessment(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDisableAssessment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite reads true as 1, the same value __bindAssessment stores for a disabled
        // assessment, so the cursor converter reads it back as true.
        final String _query = "UPDATE assessment SET disabled = true WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comment is bound first and the id second, matching the placeholder order; a null
        // comment clears the column, which allows NULL.
        final String _query = "UPDATE assessment SET comment = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With foreign keys on, as onOpen in ApplicationDatabase_Impl sets them, this also deletes
        // every index_value row through the cascade.
        final String _query = "DELETE FROM assessment";
        return _query;
      }
    };
  }

  // Binds the nine columns in the order of the insert column list, positions 1 to 9.
  private static void __bindAssessment(SupportSQLiteStatement stmt, Assessment value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUserId());
    }
    // A null from the converter binds NULL, which the NOT NULL start_time column refuses, so the
    // insert or update then fails.
    final String _tmp = DataTypeConverters.fromOffsetDateTime(value.getStartTime());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    final String _tmp_1 = DataTypeConverters.fromOffsetDateTime(value.getStartTimeInLocalTime());
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_1);
    }
    // The flag is stored as 1 or 0; the cursor converter reads any non-zero value back as true.
    final int _tmp_2 = value.getDisabled() ? 1 : 0;
    stmt.bindLong(5, _tmp_2);
    final String _tmp_3 = DataTypeConverters.assessmentTagExerciseToString(value.getExerciseTag());
    if (_tmp_3 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_3);
    }
    if (value.getComment() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getComment());
    }
    final String _tmp_4 = DataTypeConverters.fromInstant(value.getCreatedAt());
    if (_tmp_4 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_4);
    }
    final String _tmp_5 = DataTypeConverters.fromInstant(value.getModifiedAt());
    if (_tmp_5 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp_5);
    }
  }

  // Reads one assessment row; the columns are looked up by name.
  private static Assessment __entityCursorConverter_comBridabexPersonalDataCacheRoomAssessment(
      Cursor cursor) {
    // getColumnIndexOrThrow throws when a column is absent, so the cursor must carry all nine
    // assessment columns, as SELECT * on this table does.
    final String _tmpId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final String _tmpUserId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "user_id"));
    final OffsetDateTime _tmpStartTime = DataTypeConverters.toOffsetDateTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "start_time")));
    final OffsetDateTime _tmpStartTimeInLocalTime = DataTypeConverters.toOffsetDateTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "start_time_in_local_time")));
    final boolean _tmpDisabled = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "disabled")) != 0;
    final String _tmpComment = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "comment"));
    final Instant _tmpCreatedAt = DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "created_at")));
    final Instant _tmpModifiedAt = DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "modified_at")));
    return new Assessment(_tmpId,_tmpUserId,_tmpStartTime,_tmpStartTimeInLocalTime,_tmpDisabled,DataTypeConverters.stringToAssessmentTagExercise(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "exercise_tag"))),_tmpComment,_tmpCreatedAt,_tmpModifiedAt);
  }

  @Override
  public Object insertAssessment(final Assessment assessment,
      Continuation<? super Unit> $completion) {
    // The true flag sends the callable to Room's transaction executor; the explicit begin and end
    // still frame the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAssessment.insert(assessment);
          // Marked successful only after the insert returns; if the insert throws, endTransaction
          // in finally rolls back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAssessment(final Assessment assessment,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose id matches the assessment's id; the count of deleted rows is not
          // used.
          __deletionAdapterOfAssessment.handle(assessment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAssessment(final Assessment assessment,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates the row by id; when no row has that id nothing changes and no error is raised.
          __updateAdapterOfAssessment.handle(assessment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The delete and the insert in AssessmentDao.upsertAssessment share this transaction.
  @Override
  public Object upsertAssessment(final Assessment assessment,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AssessmentDao_Impl.super.upsertAssessment(assessment, __cont), $completion);
  }

  @Override
  public Object upsertAssessments(final List<Assessment> assessments,
      Continuation<? super Unit> $completion) {
    // All upserts in the list share one transaction, so a failure part way rolls back the rows
    // already written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AssessmentDao_Impl.super.upsertAssessments(assessments, __cont), $completion);
  }

  @Override
  public Object disableAssessment(final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; release in finally
        // returns it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDisableAssessment.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDisableAssessment.release(_stmt);
        }
      }
    }, $completion);
  }

  // Not suspending: the caller must be off the main thread.
  @Override
  public void updateComment(final String id, final String comment) {
    // Throws when a suspending Room transaction is in progress on this call path, since this
    // blocking call cannot join it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateComment.acquire();
    int _argIndex = 1;
    if (comment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, comment);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateComment.release(_stmt);
    }
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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

  // Not suspending. MAX() over no rows gives one NULL row, so the result is null.
  @Override
  public Instant getLatestAssessmentModificationTimeForUser(final String userId) {
    // MAX compares the stored text, so it gives the latest time only while the converter's format
    // sorts in time order.
    final String _sql = "SELECT MAX(modified_at) FROM assessment WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly rather than copying it; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Instant _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = DataTypeConverters.toInstant(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the statement to Room's pool, so it is freed after the cursor and not used
      // again here.
      _statement.release();
    }
  }

  @Override
  public Object getAssessment(final String id, Continuation<? super Assessment> $completion) {
    // id is the primary key, so at most one row matches; no row gives null.
    final String _sql = "SELECT * FROM assessment WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false runs the read on Room's query executor outside a transaction; the statement is
    // released after this one read.
    return CoroutinesRoom.execute(__db, false, new Callable<Assessment>() {
      @Override
      public Assessment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Assessment _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBridabexPersonalDataCacheRoomAssessment(_cursor);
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

  @Override
  public Flow<List<Assessment>> getAllAssessments() {
    final String _sql = "SELECT * FROM assessment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement stays bound for the life of the flow, because each table change runs it again.
    return __createListFlow(_statement);
  }

  @Override
  public Flow<List<Assessment>> getAllAssessmentsForUser(final String userId) {
    // A null userId binds NULL, which user_id = NULL never matches, so the flow then emits empty
    // lists.
    final String _sql = "SELECT * FROM assessment WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __createListFlow(_statement);
  }

  // The flow re-runs the query after each change to the assessment table; the statement is
  // released when the callable is finalized.
  private Flow<List<Assessment>> __createListFlow(final RoomSQLiteQuery _statement) {
    return CoroutinesRoom.createFlow(__db, false, new String[]{"assessment"}, new Callable<List<Assessment>>() {
      @Override
      public List<Assessment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count, so no matching rows give an empty list, not null.
          final List<Assessment> _result = new ArrayList<Assessment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBridabexPersonalDataCacheRoomAssessment(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getNumberOfAssessmentsForUser(final String userId) {
    // COUNT(*) yields one non-null row even with no matches, so a user with no assessments gets 0
    // rather than null.
    final String _sql = "SELECT COUNT(*) FROM assessment WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"assessment"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits null while the user has no matching assessment.
  @Override
  public Flow<OffsetDateTime> getLatestAssessmentStartTime(final String userId) {
    // Picks the newest start_time among the user's enabled NO_TAG assessments, comparing the
    // stored text. Example: NO_TAG rows at 10:00 disabled and at 09:00 enabled give 09:00.
    final String _sql = "\n"
            + "        SELECT start_time\n"
            + "        FROM assessment a\n"
            + "        WHERE a.user_id = ? AND a.exercise_tag == 'NO_TAG' AND a.disabled == false\n"
            + "        ORDER BY a.start_time DESC\n"
            + "        LIMIT 1 \n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Any write to assessment, even for another user, re-runs this query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"assessment"}, new Callable<OffsetDateTime>() {
      @Override
      public OffsetDateTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final OffsetDateTime _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = DataTypeConverters.toOffsetDateTime(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
