/*
 * Reads assessments together with their index values from the Room database, as reactive Flows or
 * as a single suspend lookup by id. Each public query runs inside a transaction in two passes over
 * one cursor. The first pass collects every assessment id into a map of empty lists, and a helper
 * fills those lists from the index_value table with batched IN queries. The second pass builds one
 * AssessmentWithIndexes per row, pairing the Assessment with its list. The map and its lists are
 * local to each execution, so nothing is shared between calls.
 */
package com.bridabex.personal.data.cache.room;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.bridabex.personal.data.ExerciseTag;
import com.bridabex.personal.data.IndexValueType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;

/**
 * Implements AssessmentWithIndexesDao on top of one RoomDatabase. Every query goes through that
 * database's transaction and query helpers, so any thread and coroutine rules are the ones Room
 * enforces for that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssessmentWithIndexesDao_Impl implements AssessmentWithIndexesDao {
  // The database all statements and transactions run against; set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  public AssessmentWithIndexesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Emits the list of every assessment with disabled = 0, each joined with its index values, and
  // emits again whenever the assessment or index_value table changes.
  @Override
  public Flow<List<AssessmentWithIndexes>> getAllAssessments() {
    // The SQL has no ORDER BY, so list order is whatever SQLite returns. Rows with a non-zero
    // disabled flag are filtered out here, so every emitted Assessment has disabled false.
    final String _sql = "SELECT `assessment`.`id` AS `id`, `assessment`.`user_id` AS `user_id`, `assessment`.`start_time` AS `start_time`, `assessment`.`start_time_in_local_time` AS `start_time_in_local_time`, `assessment`.`disabled` AS `disabled`, `assessment`.`exercise_tag` AS `exercise_tag`, `assessment`.`comment` AS `comment`, `assessment`.`created_at` AS `created_at`, `assessment`.`modified_at` AS `modified_at` FROM assessment WHERE disabled = 0";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument runs the callable inside a transaction. The table array lists both
    // tables, so a change to index_value alone also triggers a re-query and a fresh emission.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"index_value","assessment"}, new Callable<List<AssessmentWithIndexes>>() {
      @Override
      public List<AssessmentWithIndexes> call() throws Exception {
        // The transaction makes the assessment query and the index_value lookup see the same
        // database state, so an index row cannot appear or vanish between the two reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // These lookups throw if a column is absent from the result. The column aliases in the
            // SQL guarantee each name is present.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfStartTimeInLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_in_local_time");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            // Keyed by assessment id. Each value is the list that the relationship fetch fills and
            // that the second pass hands to AssessmentWithIndexes.
            final ArrayMap<String, ArrayList<Index>> _collectionIndexValue = new ArrayMap<String, ArrayList<Index>>();
            // First pass: only registers ids, so that a single batched query can load the index
            // values for all rows at once instead of one query per assessment.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection = _collectionIndexValue.get(_tmpKey);
              // If an id appears twice, both rows map to the same list object, and both resulting
              // items share identical index lists.
              if (_tmpIndexesCollection == null) {
                _tmpIndexesCollection = new ArrayList<Index>();
                _collectionIndexValue.put(_tmpKey, _tmpIndexesCollection);
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // zero.
            _cursor.moveToPosition(-1);
            // Must run after the first pass and before the second. It appends Index objects into
            // the lists already stored in the map, so the second pass finds them filled.
            __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_collectionIndexValue);
            // Sized to the row count, because the second pass adds exactly one item per row.
            final List<AssessmentWithIndexes> _result = new ArrayList<AssessmentWithIndexes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AssessmentWithIndexes _item;
              final Assessment _tmpAssessment;
              // Builds an Assessment unless all nine columns are null. A row with only some null
              // columns still produces an Assessment with those fields null or converted from
              // null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartTimeInLocalTime) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfExerciseTag) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final OffsetDateTime _tmpStartTime;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
                // Timestamps are stored as text and parsed by DataTypeConverters. A null column
                // string is passed straight to the converter.
                _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp);
                final OffsetDateTime _tmpStartTimeInLocalTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStartTimeInLocalTime);
                _tmpStartTimeInLocalTime = DataTypeConverters.toOffsetDateTime(_tmp_1);
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                // The flag is stored as an integer: 0 becomes false and any other value becomes
                // true, for example 1 or 2 both become true.
                _tmpDisabled = _tmp_2 != 0;
                final ExerciseTag _tmpExerciseTag;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfExerciseTag);
                // The exercise tag is stored as text and mapped back to the ExerciseTag enum by
                // the shared converter.
                _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_3);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final Instant _tmpCreatedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = DataTypeConverters.toInstant(_tmp_4);
                final Instant _tmpModifiedAt;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = DataTypeConverters.toInstant(_tmp_5);
                // Constructor argument order must match the Assessment declaration. Swapping
                // columns of the same type here would compile silently.
                _tmpAssessment = new Assessment(_tmpId,_tmpUserId,_tmpStartTime,_tmpStartTimeInLocalTime,_tmpDisabled,_tmpExerciseTag,_tmpComment,_tmpCreatedAt,_tmpModifiedAt);
              }  else  {
                _tmpAssessment = null;
              }
              final String _tmpKey_1;
              // Looks the id up again to attach the list filled by the relationship fetch. Every
              // id was registered in the first pass.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection_1 = _collectionIndexValue.get(_tmpKey_1);
              // Defensive fallback: an id with no map entry gets a fresh empty list rather than
              // null, so AssessmentWithIndexes never receives a null list.
              if (_tmpIndexesCollection_1 == null) {
                _tmpIndexesCollection_1 = new ArrayList<Index>();
              }
              _item = new AssessmentWithIndexes(_tmpAssessment,_tmpIndexesCollection_1);
              _result.add(_item);
            }
            // Marks the transaction successful only after every row is built. An exception before
            // this line causes endTransaction to roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because this inner finally runs
            // first.
            _cursor.close();
          }
        } finally {
          // Always ends the transaction, committing only if setTransactionSuccessful ran.
          __db.endTransaction();
        }
      }

      // The statement is reused on every re-query the Flow performs, so it is released only when
      // the callable itself is garbage collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the given user's non-disabled assessments, newest start time first, with their index
  // values. It re-emits on changes to either table.
  @Override
  public Flow<List<AssessmentWithIndexes>> getAllAssessmentsForUser(final String userId) {
    // datetime(start_time) normalizes the stored text before sorting. Rows whose start_time SQLite
    // cannot parse yield NULL, and SQLite sorts NULL values last in descending order.
    final String _sql = "SELECT `assessment`.`id` AS `id`, `assessment`.`user_id` AS `user_id`, `assessment`.`start_time` AS `start_time`, `assessment`.`start_time_in_local_time` AS `start_time_in_local_time`, `assessment`.`disabled` AS `disabled`, `assessment`.`exercise_tag` AS `exercise_tag`, `assessment`.`comment` AS `comment`, `assessment`.`created_at` AS `created_at`, `assessment`.`modified_at` AS `modified_at` FROM assessment WHERE user_id = ? AND disabled = 0 ORDER BY datetime(start_time) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL, and the comparison user_id = NULL is never true, so the Flow
    // then emits an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same transactional two-pass read as getAllAssessments, differing only in the bound statement
    // it runs.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"index_value","assessment"}, new Callable<List<AssessmentWithIndexes>>() {
      @Override
      public List<AssessmentWithIndexes> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfStartTimeInLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_in_local_time");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final ArrayMap<String, ArrayList<Index>> _collectionIndexValue = new ArrayMap<String, ArrayList<Index>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection = _collectionIndexValue.get(_tmpKey);
              if (_tmpIndexesCollection == null) {
                _tmpIndexesCollection = new ArrayList<Index>();
                _collectionIndexValue.put(_tmpKey, _tmpIndexesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads the index values for every id registered above, before the rows are built.
            __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_collectionIndexValue);
            final List<AssessmentWithIndexes> _result = new ArrayList<AssessmentWithIndexes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AssessmentWithIndexes _item;
              final Assessment _tmpAssessment;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartTimeInLocalTime) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfExerciseTag) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final OffsetDateTime _tmpStartTime;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
                _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp);
                final OffsetDateTime _tmpStartTimeInLocalTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStartTimeInLocalTime);
                _tmpStartTimeInLocalTime = DataTypeConverters.toOffsetDateTime(_tmp_1);
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final ExerciseTag _tmpExerciseTag;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfExerciseTag);
                _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_3);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final Instant _tmpCreatedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = DataTypeConverters.toInstant(_tmp_4);
                final Instant _tmpModifiedAt;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = DataTypeConverters.toInstant(_tmp_5);
                _tmpAssessment = new Assessment(_tmpId,_tmpUserId,_tmpStartTime,_tmpStartTimeInLocalTime,_tmpDisabled,_tmpExerciseTag,_tmpComment,_tmpCreatedAt,_tmpModifiedAt);
              }  else  {
                _tmpAssessment = null;
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection_1 = _collectionIndexValue.get(_tmpKey_1);
              if (_tmpIndexesCollection_1 == null) {
                _tmpIndexesCollection_1 = new ArrayList<Index>();
              }
              _item = new AssessmentWithIndexes(_tmpAssessment,_tmpIndexesCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL, binding and two-pass mapping as getAllAssessmentsForUser, so both methods
  // return identical Flows for the same userId.
  @Override
  public Flow<List<AssessmentWithIndexes>> getAllAssessmentsForUserFlow(final String userId) {
    final String _sql = "SELECT `assessment`.`id` AS `id`, `assessment`.`user_id` AS `user_id`, `assessment`.`start_time` AS `start_time`, `assessment`.`start_time_in_local_time` AS `start_time_in_local_time`, `assessment`.`disabled` AS `disabled`, `assessment`.`exercise_tag` AS `exercise_tag`, `assessment`.`comment` AS `comment`, `assessment`.`created_at` AS `created_at`, `assessment`.`modified_at` AS `modified_at` FROM assessment WHERE user_id = ? AND disabled = 0 ORDER BY datetime(start_time) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds SQL NULL, which matches no row, so the Flow emits empty lists.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches both tables, so edits to index values alone also produce a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"index_value","assessment"}, new Callable<List<AssessmentWithIndexes>>() {
      @Override
      public List<AssessmentWithIndexes> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfStartTimeInLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_in_local_time");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final ArrayMap<String, ArrayList<Index>> _collectionIndexValue = new ArrayMap<String, ArrayList<Index>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection = _collectionIndexValue.get(_tmpKey);
              if (_tmpIndexesCollection == null) {
                _tmpIndexesCollection = new ArrayList<Index>();
                _collectionIndexValue.put(_tmpKey, _tmpIndexesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_collectionIndexValue);
            final List<AssessmentWithIndexes> _result = new ArrayList<AssessmentWithIndexes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AssessmentWithIndexes _item;
              final Assessment _tmpAssessment;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartTimeInLocalTime) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfExerciseTag) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final OffsetDateTime _tmpStartTime;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
                _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp);
                final OffsetDateTime _tmpStartTimeInLocalTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStartTimeInLocalTime);
                _tmpStartTimeInLocalTime = DataTypeConverters.toOffsetDateTime(_tmp_1);
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final ExerciseTag _tmpExerciseTag;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfExerciseTag);
                _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_3);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final Instant _tmpCreatedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = DataTypeConverters.toInstant(_tmp_4);
                final Instant _tmpModifiedAt;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = DataTypeConverters.toInstant(_tmp_5);
                _tmpAssessment = new Assessment(_tmpId,_tmpUserId,_tmpStartTime,_tmpStartTimeInLocalTime,_tmpDisabled,_tmpExerciseTag,_tmpComment,_tmpCreatedAt,_tmpModifiedAt);
              }  else  {
                _tmpAssessment = null;
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection_1 = _collectionIndexValue.get(_tmpKey_1);
              if (_tmpIndexesCollection_1 == null) {
                _tmpIndexesCollection_1 = new ArrayList<Index>();
              }
              _item = new AssessmentWithIndexes(_tmpAssessment,_tmpIndexesCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspends until a single assessment with the given id is loaded, or returns null when no row
  // matches. The continuation is the coroutine's resume handle.
  @Override
  public Object getAssessment(final String id,
      Continuation<? super AssessmentWithIndexes> continuation) {
    // Unlike the Flow queries this does not filter on disabled, so a disabled assessment is still
    // returned, with its disabled field set to true.
    final String _sql = "SELECT `assessment`.`id` AS `id`, `assessment`.`user_id` AS `user_id`, `assessment`.`start_time` AS `start_time`, `assessment`.`start_time_in_local_time` AS `start_time_in_local_time`, `assessment`.`disabled` AS `disabled`, `assessment`.`exercise_tag` AS `exercise_tag`, `assessment`.`comment` AS `comment`, `assessment`.`created_at` AS `created_at`, `assessment`.`modified_at` AS `modified_at` FROM assessment WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs the callable once, inside a transaction, and resumes the coroutine with its result
    // instead of returning a stream.
    return CoroutinesRoom.execute(__db, true, new Callable<AssessmentWithIndexes>() {
      @Override
      public AssessmentWithIndexes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfStartTimeInLocalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_in_local_time");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final ArrayMap<String, ArrayList<Index>> _collectionIndexValue = new ArrayMap<String, ArrayList<Index>>();
            // The id lookup can match several rows only if ids are not unique. Each distinct id is
            // registered once.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection = _collectionIndexValue.get(_tmpKey);
              if (_tmpIndexesCollection == null) {
                _tmpIndexesCollection = new ArrayList<Index>();
                _collectionIndexValue.put(_tmpKey, _tmpIndexesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_collectionIndexValue);
            final AssessmentWithIndexes _result;
            // Only the first row is mapped. Any further rows are ignored, though their index
            // values were already fetched.
            if(_cursor.moveToFirst()) {
              final Assessment _tmpAssessment;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfStartTimeInLocalTime) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfExerciseTag) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final OffsetDateTime _tmpStartTime;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
                _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp);
                final OffsetDateTime _tmpStartTimeInLocalTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfStartTimeInLocalTime);
                _tmpStartTimeInLocalTime = DataTypeConverters.toOffsetDateTime(_tmp_1);
                final boolean _tmpDisabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_2 != 0;
                final ExerciseTag _tmpExerciseTag;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfExerciseTag);
                _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_3);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final Instant _tmpCreatedAt;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = DataTypeConverters.toInstant(_tmp_4);
                final Instant _tmpModifiedAt;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = DataTypeConverters.toInstant(_tmp_5);
                _tmpAssessment = new Assessment(_tmpId,_tmpUserId,_tmpStartTime,_tmpStartTimeInLocalTime,_tmpDisabled,_tmpExerciseTag,_tmpComment,_tmpCreatedAt,_tmpModifiedAt);
              }  else  {
                _tmpAssessment = null;
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<Index> _tmpIndexesCollection_1 = _collectionIndexValue.get(_tmpKey_1);
              if (_tmpIndexesCollection_1 == null) {
                _tmpIndexesCollection_1 = new ArrayList<Index>();
              }
              _result = new AssessmentWithIndexes(_tmpAssessment,_tmpIndexesCollection_1);
            } else {
              // No matching row: the suspend call resumes with null rather than throwing.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released right after the single execution, because this statement is never run
            // again, unlike the Flow statements released in finalize.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills each list in the map with the index_value rows whose assessment_id equals its key.
  // Results are added in place, so the caller must pass the same map it later reads from. There is
  // no return value.
  private void __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(
      final ArrayMap<String, ArrayList<Index>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No ids means no assessments were read, so no query is issued and the map stays empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters, so a larger key set is split into batches of at
    // most MAX_BIND_PARAMETER_CNT keys. Room sets that constant to 999, so 2500 keys would go out
    // as 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Index>> _tmpInnerMap = new ArrayMap<String, ArrayList<Index>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each batch map holds the same list objects as the original, so the recursive calls fill
        // the caller's lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch is full it is queried recursively. That call sees a map within the limit
        // and takes the direct path below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Index>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. If the key count is an exact multiple of the limit, this
      // counter is 0 and nothing more runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipindexValueAscomBridabexPersonalDataCacheRoomIndex(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the index rows for the batch's ids. There is no ORDER BY, so each list keeps
    // SQLite's return order.
    _stringBuilder.append("SELECT `id`,`assessment_id`,`value`,`value_type`,`name` FROM `index_value` WHERE `assessment_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated "?" per key, for example "?,?,?" for three ids, matching the
    // bind count used below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, because the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order. Order is irrelevant for an IN clause, and a null key
    // binds NULL, which matches no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own. It runs inside whatever transaction the calling query
    // started.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "assessment_id");
      // Without the assessment_id column no row can be matched to a list, so every list is left
      // unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 instead of throwing, so each missing column below falls back to
      // 0 or null rather than failing the whole load.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAssessmentId = CursorUtil.getColumnIndex(_cursor, "assessment_id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfValueType = CursorUtil.getColumnIndex(_cursor, "value_type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose assessment_id is a key in this map are attached. Any other row is
        // skipped.
        final ArrayList<Index> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Index _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpAssessmentId;
          if (_cursorIndexOfAssessmentId == -1) {
            _tmpAssessmentId = null;
          } else {
            _tmpAssessmentId = _cursor.getString(_cursorIndexOfAssessmentId);
          }
          final String _tmpValue;
          if (_cursorIndexOfValue == -1) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final IndexValueType _tmpValueType;
          if (_cursorIndexOfValueType == -1) {
            _tmpValueType = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValueType);
            // The value type is stored as text and mapped back to IndexValueType by the shared
            // converter.
            _tmpValueType = DataTypeConverters.stringToIndexValueType(_tmp);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // Appends to the list shared with the caller's map. Duplicate ids in the outer query all
          // see this row through their shared list.
          _item_1 = new Index(_tmpId,_tmpAssessmentId,_tmpValue,_tmpValueType,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is always closed, including on the early return when the key column is absent.
      _cursor.close();
    }
  }
}
