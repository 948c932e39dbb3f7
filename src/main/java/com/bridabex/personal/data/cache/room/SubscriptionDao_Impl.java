/*
 * Stores and loads Subscription rows in the subscriptions table through Room. __bindSubscription
 * turns each Subscription into 17 statement arguments, and one cursor converter turns each row
 * back into a Subscription. Dates and instants are stored as strings through DataTypeConverters,
 * and booleans as 1 or 0. Suspending writes run in a transaction through CoroutinesRoom.execute,
 * and one-shot reads take a pooled query and release it after closing the cursor.
 * deleteSubscriptions blocks the calling thread, and getAllSubscriptionsForUser returns a Flow
 * that Room re-queries while it is collected.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the subscriptions table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl implements SubscriptionDao {
  // Every adapter, statement and query below runs against this database.
  private final RoomDatabase __db;

  // Used by insertSubscription. It binds through __bindSubscription, so its placeholder order must
  // match that helper's order.
  private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

  // Deletes by the string id alone.
  private final EntityDeletionOrUpdateAdapter<Subscription> __deletionAdapterOfSubscription;

  // Shares __bindSubscription with the insert adapter for placeholders 1 to 17.
  private final EntityDeletionOrUpdateAdapter<Subscription> __updateAdapterOfSubscription;

  // Compiled once and reused by deleteAll through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriptions` (`id`,`related_to_user_id`,`owner_user_id`,`name`,`type`,`start_date`,`end_date`,`is_trial`,`is_disabled`,`is_ecg_measuring_enabled`,`is_dc_measuring_enabled`,`is_allowed_to_see_results`,`is_license`,`license_expiration_date`,`recurring_in_months`,`created_at`,`modified_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        __bindSubscription(stmt, value);
      }
    };
    this.__deletionAdapterOfSubscription = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subscriptions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSubscription = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `subscriptions` SET `id` = ?,`related_to_user_id` = ?,`owner_user_id` = ?,`name` = ?,`type` = ?,`start_date` = ?,`end_date` = ?,`is_trial` = ?,`is_disabled` = ?,`is_ecg_measuring_enabled` = ?,`is_dc_measuring_enabled` = ?,`is_allowed_to_see_results` = ?,`is_license` = ?,`license_expiration_date` = ?,`recurring_in_months` = ?,`created_at` = ?,`modified_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        __bindSubscription(stmt, value);
        // Placeholder 18 repeats the id for the WHERE clause, and SET id = ? writes that same id
        // back. A null id matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from subscriptions";
        return _query;
      }
    };
  }

  // Turns a null value into bindNull, so every nullable string column stores SQL NULL rather than
  // going to bindString.
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Binds the 17 columns in the order of the insert column list.
  private static void __bindSubscription(SupportSQLiteStatement stmt, Subscription value) {
    __bindString(stmt, 1, value.getId());
    __bindString(stmt, 2, value.getRelatedToUserId());
    __bindString(stmt, 3, value.getOwnerUserId());
    __bindString(stmt, 4, value.getName());
    __bindString(stmt, 5, value.getType());
    // Each OffsetDateTime is stored as the string the converter gives. A null result binds NULL
    // through __bindString.
    __bindString(stmt, 6, DataTypeConverters.fromOffsetDateTime(value.getStartDate()));
    __bindString(stmt, 7, DataTypeConverters.fromOffsetDateTime(value.getEndDate()));
    // Each boolean is stored as 1 or 0, and the cursor converter reads any non-zero value back as
    // true.
    stmt.bindLong(8, value.isTrial() ? 1 : 0);
    stmt.bindLong(9, value.isDisabled() ? 1 : 0);
    stmt.bindLong(10, value.isEcgMeasuringEnabled() ? 1 : 0);
    stmt.bindLong(11, value.isDcMeasuringEnabled() ? 1 : 0);
    stmt.bindLong(12, value.isAllowedToSeeResults() ? 1 : 0);
    stmt.bindLong(13, value.isLicense() ? 1 : 0);
    __bindString(stmt, 14, DataTypeConverters.fromOffsetDateTime(value.getLicenseExpirationDate()));
    // recurring_in_months is bound as a long but read back with getInt.
    stmt.bindLong(15, value.getRecurringInMonths());
    // Each created and modified Instant is stored as its converter string, and null binds NULL.
    __bindString(stmt, 16, DataTypeConverters.fromInstant(value.getCreatedAt()));
    __bindString(stmt, 17, DataTypeConverters.fromInstant(value.getModifiedAt()));
  }

  // Each column is looked up by name, and the lookup throws if the result lacks it. Values are
  // passed in the constructor's order, so is_trial stored as 1 becomes true and stored as 0
  // becomes false.
  private static Subscription __entityCursorConverter_comBridabexPersonalDataCacheRoomSubscription(
      Cursor cursor) {
    return new Subscription(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "related_to_user_id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "owner_user_id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        DataTypeConverters.toOffsetDateTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "start_date"))),
        DataTypeConverters.toOffsetDateTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "end_date"))),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_trial")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_disabled")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_ecg_measuring_enabled")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_dc_measuring_enabled")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_allowed_to_see_results")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_license")) != 0,
        DataTypeConverters.toOffsetDateTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "license_expiration_date"))),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "recurring_in_months")),
        DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "created_at"))),
        DataTypeConverters.toInstant(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "modified_at"))));
  }

  // REPLACE: a row with the same id is deleted and this one inserted.
  @Override
  public Object insertSubscription(final Subscription subscription,
      Continuation<? super Unit> $completion) {
    // With true, Room runs the callable in its transaction context. If the insert throws,
    // endTransaction runs without setTransactionSuccessful and rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscription.insert(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSubscription(final Subscription subscription,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Any count of deleted rows is dropped, so an unknown id raises no error.
          __deletionAdapterOfSubscription.handle(subscription);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSubscription(final Subscription subscription,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR ABORT makes a constraint conflict throw, which rolls the transaction back. A
          // missing id updates nothing.
          __updateAdapterOfSubscription.handle(subscription);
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
        // Released in finally after the transaction ends, so the statement returns to the pool
        // even on failure.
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

  // Not suspending. One placeholder per id; an empty list deletes nothing.
  @Override
  public void deleteSubscriptions(final List<String> subscriptionIds) {
    // Room throws here if a suspending transaction is already open on this thread. The method then
    // runs blocking on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // The placeholder count follows the list size, so the SQL is built and compiled on every call.
    // For example, three ids give "DELETE from subscriptions where id in (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from subscriptions where id in (");
    final int _inputSize = subscriptionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound from 1 in list order, and a null id binds NULL, which matches no row.
    for (String _item : subscriptionIds) {
      __bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    // The delete runs in its own transaction, which commits only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAllSubscriptions(Continuation<? super List<Subscription>> $completion) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * from subscriptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Subscription>>() {
      @Override
      public List<Subscription> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBridabexPersonalDataCacheRoomSubscription(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Re-runs after every change to the subscriptions table, whichever user the row belongs to.
  @Override
  public Flow<List<Subscription>> getAllSubscriptionsForUser(final String relatedToUserId) {
    final String _sql = "SELECT * from subscriptions where related_to_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user id binds NULL, which matches no row, so the flow emits empty lists.
    if (relatedToUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relatedToUserId);
    }
    // false runs each query outside a transaction. The table array lists the tables whose changes
    // make Room run the callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"subscriptions"}, new Callable<List<Subscription>>() {
      @Override
      public List<Subscription> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comBridabexPersonalDataCacheRoomSubscription(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object stays bound because the
          // callable runs again on every change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getSubscription(final String id, Continuation<? super Subscription> $completion) {
    // Looks up a single subscription by its string id.
    final String _sql = "SELECT * from subscriptions where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Subscription>() {
      @Override
      public Subscription call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Subscription _result;
          // Only the first row is read. With no match, null is returned.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBridabexPersonalDataCacheRoomSubscription(_cursor);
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
