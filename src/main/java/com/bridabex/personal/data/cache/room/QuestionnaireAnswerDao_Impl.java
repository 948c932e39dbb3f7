/*
 * Reads and writes questionnaire answer rows in the questionnaire_answer table of the given
 * RoomDatabase, exposed as suspending calls that finish through a Continuation. Writes go through
 * two statement adapters built once in the constructor: an insert-or-replace of all four columns
 * and a delete keyed only on id. Each write method wraps its adapter call in a begin,
 * mark-successful, end transaction inside CoroutinesRoom.execute with the transaction flag set.
 * Reads bind one long argument into a pooled RoomSQLiteQuery, map cursor columns by name into
 * QuestionnaireAnswer objects, and close the cursor and release the statement in a finally block.
 */
package com.bridabex.personal.data.cache.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionnaireAnswerDao_Impl implements QuestionnaireAnswerDao {
  // Database that both adapters and every query in this class run against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionnaireAnswer> __insertionAdapterOfQuestionnaireAnswer;

  private final EntityDeletionOrUpdateAdapter<QuestionnaireAnswer> __deletionAdapterOfQuestionnaireAnswer;

  public QuestionnaireAnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionnaireAnswer = new EntityInsertionAdapter<QuestionnaireAnswer>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so 0 is never stored as a literal id. OR
        // REPLACE makes a constraint conflict replace the existing row rather than throw.
        return "INSERT OR REPLACE INTO `questionnaire_answer` (`id`,`pending_measurement_id`,`short_order`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionnaireAnswer value) {
        // The id is bound as a long even when it is 0, because the SQL rather than this binder
        // does the 0-to-NULL mapping.
        stmt.bindLong(1, value.getId());
        // Each nullable string column takes bindNull on null because the platform statement's
        // bindString rejects a null value with IllegalArgumentException; a non-null string is
        // stored as text.
        if (value.getPendingMeasurementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPendingMeasurementId());
        }
        if (value.getShortOrder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortOrder());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // Deletes match on id alone, so the other fields of the passed answer play no part, and an id
    // with no stored row deletes nothing without raising an error.
    this.__deletionAdapterOfQuestionnaireAnswer = new EntityDeletionOrUpdateAdapter<QuestionnaireAnswer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `questionnaire_answer` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionnaireAnswer value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object insertQuestionnaireAnswer(final QuestionnaireAnswer questionnaireAnswer,
      Continuation<? super Unit> $completion) {
    // The true flag has Room run the block as a transaction; the suspending caller resumes with
    // Unit once the commit finishes, or with the exception the block threw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // setTransactionSuccessful is reached only if the insert returns normally; if the insert
        // throws, endTransaction in finally rolls it back and the exception propagates to the
        // caller.
        try {
          __insertionAdapterOfQuestionnaireAnswer.insert(questionnaireAnswer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertQuestionnaireAnswers(final List<QuestionnaireAnswer> questionAnswers,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows are inserted in one transaction, so a failure on any element rolls back the
          // whole list; an empty list commits with no change.
          __insertionAdapterOfQuestionnaireAnswer.insert(questionAnswers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQuestionnaireAnswer(final QuestionnaireAnswer questionAnswer,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, but that count is dropped here, so callers
          // cannot tell whether a row existed.
          __deletionAdapterOfQuestionnaireAnswer.handle(questionAnswer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQuestionnaireAnswers(final List<QuestionnaireAnswer> questionAnswers,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element inside this single transaction, so a
          // failure undoes the deletions already made for earlier elements.
          __deletionAdapterOfQuestionnaireAnswer.handleMultiple(questionAnswers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getQuestionnaireAnswer(final long id, Continuation<? super QuestionnaireAnswer> $completion) {
    // Each column is aliased back to its bare name so the getColumnIndexOrThrow lookups below find
    // it.
    final String _sql = "SELECT `questionnaire_answer`.`id` AS `id`, `questionnaire_answer`.`pending_measurement_id` AS `pending_measurement_id`, `questionnaire_answer`.`short_order` AS `short_order`, `questionnaire_answer`.`value` AS `value` FROM questionnaire_answer WHERE id = ?";
    // The statement comes from a shared pool sized for one argument and must be handed back with
    // release, which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Callable<QuestionnaireAnswer> _callable = new Callable<QuestionnaireAnswer>() {
      @Override
      public QuestionnaireAnswer call() throws Exception {
        // false skips copying the cursor into memory and null means no cancellation signal, so the
        // live cursor is read directly and has to be closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up indexes by name throws IllegalArgumentException when a column is absent,
          // rather than silently reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPendingMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_measurement_id");
          final int _cursorIndexOfShortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "short_order");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final QuestionnaireAnswer _result;
          // Only the first row is read; when no row has the id, the call resolves to null, so
          // callers must handle a missing answer.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPendingMeasurementId;
            // getString returns null for a NULL column, so a string column stored as null comes
            // back as null.
            _tmpPendingMeasurementId = _cursor.getString(_cursorIndexOfPendingMeasurementId);
            final String _tmpShortOrder;
            _tmpShortOrder = _cursor.getString(_cursorIndexOfShortOrder);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _result = new QuestionnaireAnswer(_tmpId,_tmpPendingMeasurementId,_tmpShortOrder,_tmpValue);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    // false runs this read without a wrapping transaction.
    return CoroutinesRoom.execute(__db, false, _callable, $completion);
  }

  @Override
  public Object getQuestionnaireAnswersForPendingMeasurement(final long pendingMeasurementId,
      Continuation<? super List<QuestionnaireAnswer>> $completion) {
    final String _sql = "SELECT `questionnaire_answer`.`id` AS `id`, `questionnaire_answer`.`pending_measurement_id` AS `pending_measurement_id`, `questionnaire_answer`.`short_order` AS `short_order`, `questionnaire_answer`.`value` AS `value` FROM questionnaire_answer WHERE pending_measurement_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pendingMeasurementId);
    final Callable<List<QuestionnaireAnswer>> _callable = new Callable<List<QuestionnaireAnswer>>() {
      @Override
      public List<QuestionnaireAnswer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPendingMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_measurement_id");
          final int _cursorIndexOfShortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "short_order");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // The list is presized to the row count, and it is empty, not null, when nothing
          // matches.
          final List<QuestionnaireAnswer> _result = new ArrayList<QuestionnaireAnswer>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once; the query
          // has no ORDER BY, so list order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final QuestionnaireAnswer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpPendingMeasurementId;
            _tmpPendingMeasurementId = _cursor.getString(_cursorIndexOfPendingMeasurementId);
            final String _tmpShortOrder;
            _tmpShortOrder = _cursor.getString(_cursorIndexOfShortOrder);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item = new QuestionnaireAnswer(_tmpId,_tmpPendingMeasurementId,_tmpShortOrder,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(__db, false, _callable, $completion);
  }
}
