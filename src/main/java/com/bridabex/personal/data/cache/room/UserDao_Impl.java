/*
 * Implements UserDao on a RoomDatabase. The constructor prepares an insert-or-replace adapter, a
 * delete adapter, an update adapter and a shared delete-all statement, all tied to the same
 * database. Each of the four write methods runs one of them inside a transaction it begins and
 * ends itself. The three reads run SELECT queries whose rows the cursor converter turns into User
 * objects, reading through DataTypeConverters the reverse of what __bindUser writes. Every method
 * hands its work to CoroutinesRoom as a Callable, which runs once for the suspend continuation or,
 * for getUserFlow, runs again as a Flow whenever the user table changes.
 */
package com.bridabex.personal.data.cache.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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

/**
 * Room data access for the user table, whose columns are those of MIGRATION_2_3.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database that every adapter, shared statement and query is bound to; each write opens and
  // closes its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Binds only the id, as parameter 1 of its DELETE.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Binds all 19 columns through __bindUser, then binds the id again as parameter 20 for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // One compiled DELETE FROM user that deleteAll borrows with acquire and hands back with release,
  // so repeated calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the column in position n of this list, so the list and the indices
        // in __bindUser must change together; for example the sixth column, weight_grams, is
        // filled by bindLong(6, ...).
        return "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`date_of_birth`,`gender`,`weight_grams`,`height_mm`,`email`,`country`,`language`,`nickname`,`searchable_nickname`,`unit`,`communication_privacy_level`,`org_unit_id`,`root_org_unit_id`,`payment_status`,`created_at`,`modified_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        __bindUser(stmt, value);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Only the primary key is bound, so the other fields of the passed User play no part in
        // which row is removed.
        __bindString(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? and WHERE id = ? both receive getId(), so an update can change every other
        // column of the matching row but never its key.
        return "UPDATE OR ABORT `user` SET `id` = ?,`first_name` = ?,`last_name` = ?,`date_of_birth` = ?,`gender` = ?,`weight_grams` = ?,`height_mm` = ?,`email` = ?,`country` = ?,`language` = ?,`nickname` = ?,`searchable_nickname` = ?,`unit` = ?,`communication_privacy_level` = ?,`org_unit_id` = ?,`root_org_unit_id` = ?,`payment_status` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        __bindUser(stmt, value);
        __bindString(stmt, 20, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  // Maps a Java null to SQL NULL instead of passing it to bindString; used for every text column
  // and by the delete adapter.
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Binds the 19 columns in the order of the insert column list.
  private static void __bindUser(SupportSQLiteStatement stmt, User value) {
    __bindString(stmt, 1, value.getId());
    __bindString(stmt, 2, value.getFirstName());
    __bindString(stmt, 3, value.getLastName());
    // The date, the timestamps and the gender, unit, privacy-level and payment-status values are
    // stored as strings from DataTypeConverters, and the cursor converter reads them back with the
    // matching string converters.
    __bindString(stmt, 4, DataTypeConverters.fromLocalDate(value.getDateOfBirth()));
    __bindString(stmt, 5, DataTypeConverters.genderToString(value.getGender()));
    stmt.bindLong(6, value.getWeightInGrams());
    stmt.bindLong(7, value.getHeightInMillimeters());
    __bindString(stmt, 8, value.getEmail());
    __bindString(stmt, 9, value.getCountry());
    __bindString(stmt, 10, value.getLanguage());
    __bindString(stmt, 11, value.getNickname());
    // Stored as 1 or 0; the cursor converter reads any non-zero value back as true.
    stmt.bindLong(12, value.getSearchableNickname() ? 1 : 0);
    __bindString(stmt, 13, DataTypeConverters.measurementUnitToString(value.getUnit()));
    __bindString(stmt, 14, DataTypeConverters.communicationPrivacyLevelToString(value.getCommunicationPrivacyLevel()));
    __bindString(stmt, 15, value.getOrganizationUnitId());
    __bindString(stmt, 16, value.getRootOrganizationUnitId());
    __bindString(stmt, 17, DataTypeConverters.paymentStatusToString(value.getPaymentStatus()));
    __bindString(stmt, 18, DataTypeConverters.fromInstant(value.getCreatedAt()));
    __bindString(stmt, 19, DataTypeConverters.fromInstant(value.getModifiedAt()));
  }

  // Finds each column by name, so the column order of SELECT * does not matter, but a missing
  // column makes getColumnIndexOrThrow throw; the cursor must already be positioned on a row.
  private static User __entityCursorConverter_comBridabexPersonalDataCacheRoomUser(Cursor cursor) {
    return new User(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "first_name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "last_name")),
        DataTypeConverters.toLocalDate(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date_of_birth"))),
        DataTypeConverters.stringToGender(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gender"))),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "weight_grams")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height_mm")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "email")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "country")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "language")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nickname")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "searchable_nickname")) != 0,
        DataTypeConverters.stringToMeasurementUnit(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "unit"))),
        DataTypeConverters.stringToCommunicationPrivacyLevel(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "communication_privacy_level"))),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "org_unit_id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "root_org_unit_id")),
        DataTypeConverters.stringToPaymentStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "payment_status"))),
        DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "created_at"))),
        DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "modified_at"))));
  }

  // REPLACE: a row with the same id is deleted and this one inserted.
  @Override
  public Object insertUser(final User user, Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom that this work belongs in a transaction; the callable
    // then begins and ends that transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          // Marked successful only after insert returns; if insert throws, endTransaction in
          // finally runs without this mark and the write is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUser(final User user, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is not used, so deleting an id that is not stored
          // completes normally with nothing changed.
          __deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateUser(final User user, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Likewise, an update whose id matches no row completes without error and writes
          // nothing.
          __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed before the transaction and released in finally after endTransaction, so the
        // shared statement is returned for reuse whether the delete commits or fails.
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
  public Object getAllUsers(Continuation<? super List<User>> $completion) {
    final String _sql = "SELECT * FROM user";
    // Takes zero arguments; the pooled query object is given back by release once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: a plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBridabexPersonalDataCacheRoomUser(_cursor));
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
  public Object getUser(final String userId, Continuation<? super User> $completion) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and id = NULL is never true in SQL, so getUser(null) always
    // returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          // Only the first matching row is read; when there is none, the result is null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBridabexPersonalDataCacheRoomUser(_cursor);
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

  // Emits null while no row has this id, and again after every change to the user table.
  @Override
  public Flow<User> getUserFlow(final String userId) {
    final String _sql = "SELECT * FROM user WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // This callable runs again for each emission with the same bound statement, so it closes
        // only its cursor and keeps the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBridabexPersonalDataCacheRoomUser(_cursor);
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
        // Hands the statement back to Room's pool once the callable itself is garbage-collected,
        // after the flow no longer holds it.
        _statement.release();
      }
    });
  }
}
