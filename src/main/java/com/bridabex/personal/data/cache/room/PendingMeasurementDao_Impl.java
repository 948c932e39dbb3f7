/*
 * Stores, counts, lists and deletes pending measurements in the SQLite table pending_measurement
 * through Room. It also loads one measurement together with its rows from the questionnaire_answer
 * table. Each measurement is flattened into one row of thirty columns: its own fields plus user,
 * client (with an optional location) and questionnaire groups. An absent group is written as NULL
 * columns, and on read a group comes back as null when all its columns are NULL. Writes and the
 * single-item read run as suspending calls through CoroutinesRoom inside a transaction, while the
 * count is exposed as a Flow. The single-item read first gathers measurement ids, then fills their
 * answer lists with a batched IN query, then builds the result from the first row.
 */
package com.bridabex.personal.data.cache.room;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import com.bridabex.personal.data.ExerciseTag;
import com.bridabex.personal.data.Gender;
import com.bridabex.personal.data.MeasurementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * Keeps one RoomDatabase plus three reusable statement helpers that are built once in the
 * constructor. Every method runs its SQL against that same database; the class holds no other
 * state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingMeasurementDao_Impl implements PendingMeasurementDao {
  // Database that every query and transaction below runs against. The adapters and the shared
  // statement are created from it as well, so all of them work on the same instance.
  private final RoomDatabase __db;

  // Reused by insertPendingMeasurement. It supplies the INSERT text and copies one measurement's
  // fields into the statement's thirty parameters.
  private final EntityInsertionAdapter<PendingMeasurement> __insertionAdapterOfPendingMeasurement;

  // Used by deletePendingMeasurement. It matches rows by id alone, so the other fields of the
  // passed measurement have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<PendingMeasurement> __deletionAdapterOfPendingMeasurement;

  // DELETE without parameters, handed out by acquire and taken back by release so that repeated
  // deleteAll calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the helper objects; no SQL is executed in the constructor
  // itself.
  public PendingMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingMeasurement = new EntityInsertionAdapter<PendingMeasurement>(__db) {
      @Override
      public String createQuery() {
        // The column list and its thirty placeholders follow the same order as the bind calls
        // below, so adding or moving a column means changing both together. OR ABORT makes a
        // constraint failure, such as a repeated key if id is constrained, throw from insert
        // rather than replace the existing row.
        return "INSERT OR ABORT INTO `pending_measurement` (`id`,`start_time`,`end_time`,`time_zone_offset_mins`,`measurement_type`,`exercise_tag`,`comment`,`ecg_accessory_id`,`omega_accessory_id`,`userid`,`userfirst_name`,`userlast_name`,`userdate_of_birth`,`usergender`,`userweight_grams`,`userheight_mm`,`client_identity`,`client_identity_id`,`client_os_name`,`client_os_version`,`client_device_manufacturer`,`client_device_model`,`client_app_name`,`client_app_version`,`client_operator`,`client_language`,`client_location_latitude`,`client_location_longitude`,`questionnaire_type_id`,`questionnaire_answered`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based: 1 to 9 hold the measurement's own fields, 10 to 16 the user
      // group, 17 to 28 the client group and 29 to 30 the questionnaire. Each nullable string is
      // bound with bindNull rather than passed on, because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, PendingMeasurement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Start time is stored as the string the converter returns, and a null result becomes SQL
        // NULL. The same pattern repeats for end time, measurement type, exercise tag, birth date,
        // gender and the questionnaire's answered time.
        final String _tmp;
        _tmp = DataTypeConverters.fromOffsetDateTime(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DataTypeConverters.fromOffsetDateTime(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The offset is bound directly with no null branch, so this column always receives a
        // number; an offset of -300 minutes, for example, is stored as -300.
        stmt.bindLong(4, value.getTimeZoneOffsetMins());
        final String _tmp_2;
        _tmp_2 = DataTypeConverters.measurementTypeDataToString(value.getMeasurementType());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DataTypeConverters.assessmentTagExerciseToString(value.getExerciseTag());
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
        if (value.getEcgAccessoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEcgAccessoryId());
        }
        if (value.getOmegaAccessoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOmegaAccessoryId());
        }
        // With no user, all seven user columns are written NULL, and both read methods treat that
        // all-NULL pattern as an absent user. A present user always writes numbers into weight and
        // height, so its columns are never all NULL and it reads back as an object.
        final UserInfo _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpUser.getId());
          }
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpUser.getLastName());
          }
          final String _tmp_4;
          _tmp_4 = DataTypeConverters.fromLocalDate(_tmpUser.getDateOfBirth());
          if (_tmp_4 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = DataTypeConverters.genderToString(_tmpUser.getGender());
          if (_tmp_5 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_5);
          }
          // Weight and height go in as integers with no NULL branch, for example 72500 grams and
          // 1805 millimeters, unlike the string fields of the user.
          stmt.bindLong(15, _tmpUser.getWeightInGrams());
          stmt.bindLong(16, _tmpUser.getHeightInMillimeters());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // A null client leaves columns 17 to 28 NULL. A client whose every string is null and
        // whose location is null writes that same all-NULL pattern, so it comes back as null
        // rather than as an empty object.
        final ClientInfo _tmpClient = value.getClient();
        if (_tmpClient != null) {
          if (_tmpClient.getIdentity() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpClient.getIdentity());
          }
          if (_tmpClient.getIdentityId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpClient.getIdentityId());
          }
          if (_tmpClient.getOsName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpClient.getOsName());
          }
          if (_tmpClient.getOsVersion() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpClient.getOsVersion());
          }
          if (_tmpClient.getDeviceManufacturer() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpClient.getDeviceManufacturer());
          }
          if (_tmpClient.getDeviceModel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpClient.getDeviceModel());
          }
          if (_tmpClient.getAppName() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpClient.getAppName());
          }
          if (_tmpClient.getAppVersion() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpClient.getAppVersion());
          }
          if (_tmpClient.getOperator() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpClient.getOperator());
          }
          if (_tmpClient.getLanguage() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpClient.getLanguage());
          }
          // Latitude and longitude are written as a pair: a null location writes both NULL. On
          // read, a Coordinate is rebuilt whenever at least one of the two columns is non-NULL.
          final Coordinate _tmpLocation = _tmpClient.getLocation();
          if (_tmpLocation != null) {
            stmt.bindDouble(27, _tmpLocation.getLatitude());
            stmt.bindDouble(28, _tmpLocation.getLongitude());
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Type id and answered time fill the last two parameters. A questionnaire with both values
        // null is stored exactly like a missing questionnaire, so it reads back as null.
        final Questionnaire _tmpQuestionnaire = value.getQuestionnaire();
        if (_tmpQuestionnaire != null) {
          if (_tmpQuestionnaire.getTypeId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpQuestionnaire.getTypeId());
          }
          final String _tmp_6;
          _tmp_6 = DataTypeConverters.fromOffsetDateTime(_tmpQuestionnaire.getAnswered());
          if (_tmp_6 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_6);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Binds only the id. For a measurement with a null id, NULL is bound, and because `id = NULL`
    // is never true in SQL, no row is deleted.
    this.__deletionAdapterOfPendingMeasurement = new EntityDeletionOrUpdateAdapter<PendingMeasurement>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pending_measurement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingMeasurement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Has no placeholders, so a statement taken from acquire can be executed without binding
    // anything first.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_measurement";
        return _query;
      }
    };
  }

  // Suspends until the row is written. CoroutinesRoom.execute runs the callable and resumes
  // $completion with its result. Unit is returned because the DAO method yields no value.
  @Override
  public Object insertPendingMeasurement(final PendingMeasurement pendingMeasurement,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, mark successful, end in finally, and that order is what commits the
        // row. If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPendingMeasurement.insert(pendingMeasurement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the rows whose id equals the given measurement's id. If no row matches, handle deletes
  // nothing and the call still completes normally.
  @Override
  public Object deletePendingMeasurement(final PendingMeasurement pendingMeasurement,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count returned by handle is not used, so a caller cannot tell from this method
          // whether a row was actually removed.
          __deletionAdapterOfPendingMeasurement.handle(pendingMeasurement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties pending_measurement in one statement inside a transaction. No statement here touches
  // questionnaire_answer.
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released only after
        // endTransaction in the finally block. It therefore goes back for reuse even when the
        // delete throws.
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

  // Returns a Flow rather than a suspending value. createFlow runs the callable when the Flow is
  // collected and again whenever Room reports a change to pending_measurement, the one table named
  // in the array, so inserts and deletes done through this DAO emit a new count.
  @Override
  public Flow<Integer> numberOfPendingMeasurements() {
    final String _sql = "SELECT count(*) FROM pending_measurement";
    // Acquired once, outside the callable, because the same query object serves every re-run of
    // the Flow. For that reason it is released in finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pending_measurement"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY always yields one row holding a number, for example 0 for an
          // empty table. The null branches here would matter only if the query text changed.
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

      // Gives the pooled query back when this callable is garbage collected, since the Flow may
      // re-run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every row into a new list, with no ORDER BY, so the order is whatever SQLite returns. An
  // empty table yields an empty list, never null. Unlike getPendingMeasurement, this method loads
  // no answers and opens no explicit transaction, which matches the false flag passed to execute.
  @Override
  public Object getAllPendingMeasurements(Continuation<? super List<PendingMeasurement>> $completion) {
    // The embedded columns come first and the measurement's own columns are aliased. Values are
    // found by name through getColumnIndexOrThrow, so their position in the SELECT does not
    // matter.
    final String _sql = "SELECT `userid`, `userfirst_name`, `userlast_name`, `userdate_of_birth`, `usergender`, `userweight_grams`, `userheight_mm`, `client_identity`, `client_identity_id`, `client_os_name`, `client_os_version`, `client_device_manufacturer`, `client_device_model`, `client_app_name`, `client_app_version`, `client_operator`, `client_language`, `client_location_latitude`, `client_location_longitude`, `questionnaire_type_id`, `questionnaire_answered`, `pending_measurement`.`id` AS `id`, `pending_measurement`.`start_time` AS `start_time`, `pending_measurement`.`end_time` AS `end_time`, `pending_measurement`.`time_zone_offset_mins` AS `time_zone_offset_mins`, `pending_measurement`.`measurement_type` AS `measurement_type`, `pending_measurement`.`exercise_tag` AS `exercise_tag`, `pending_measurement`.`comment` AS `comment`, `pending_measurement`.`ecg_accessory_id` AS `ecg_accessory_id`, `pending_measurement`.`omega_accessory_id` AS `omega_accessory_id` FROM pending_measurement";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PendingMeasurement>>() {
      @Override
      public List<PendingMeasurement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once before the loop. A missing column throws here,
          // instead of producing wrong data on every row.
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfUserfirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userfirst_name");
          final int _cursorIndexOfUserlastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userlast_name");
          final int _cursorIndexOfUserdateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "userdate_of_birth");
          final int _cursorIndexOfUsergender = CursorUtil.getColumnIndexOrThrow(_cursor, "usergender");
          final int _cursorIndexOfUserweightGrams = CursorUtil.getColumnIndexOrThrow(_cursor, "userweight_grams");
          final int _cursorIndexOfUserheightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "userheight_mm");
          final int _cursorIndexOfClientIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "client_identity");
          final int _cursorIndexOfClientIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_identity_id");
          final int _cursorIndexOfClientOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_os_name");
          final int _cursorIndexOfClientOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "client_os_version");
          final int _cursorIndexOfClientDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "client_device_manufacturer");
          final int _cursorIndexOfClientDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "client_device_model");
          final int _cursorIndexOfClientAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_app_name");
          final int _cursorIndexOfClientAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "client_app_version");
          final int _cursorIndexOfClientOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "client_operator");
          final int _cursorIndexOfClientLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "client_language");
          final int _cursorIndexOfClientLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "client_location_latitude");
          final int _cursorIndexOfClientLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "client_location_longitude");
          final int _cursorIndexOfQuestionnaireTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaire_type_id");
          final int _cursorIndexOfQuestionnaireAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaire_answered");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTimeZoneOffsetMins = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_offset_mins");
          final int _cursorIndexOfMeasurementType = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_type");
          final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfEcgAccessoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_accessory_id");
          final int _cursorIndexOfOmegaAccessoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "omega_accessory_id");
          // Sized from the cursor's row count up front, so adding the rows does not grow the list.
          final List<PendingMeasurement> _result = new ArrayList<PendingMeasurement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingMeasurement _item;
            final UserInfo _tmpUser;
            // A UserInfo is built unless all seven user columns are NULL. For example, a row
            // holding only a weight of 70000, with everything else NULL, still yields a UserInfo
            // with null strings.
            if (! (_cursor.isNull(_cursorIndexOfUserid) && _cursor.isNull(_cursorIndexOfUserfirstName) && _cursor.isNull(_cursorIndexOfUserlastName) && _cursor.isNull(_cursorIndexOfUserdateOfBirth) && _cursor.isNull(_cursorIndexOfUsergender) && _cursor.isNull(_cursorIndexOfUserweightGrams) && _cursor.isNull(_cursorIndexOfUserheightMm))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfUserid);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfUserfirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfUserlastName);
              final LocalDate _tmpDateOfBirth;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUserdateOfBirth);
              _tmpDateOfBirth = DataTypeConverters.toLocalDate(_tmp);
              final Gender _tmpGender;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfUsergender);
              _tmpGender = DataTypeConverters.stringToGender(_tmp_1);
              final int _tmpWeightInGrams;
              _tmpWeightInGrams = _cursor.getInt(_cursorIndexOfUserweightGrams);
              final int _tmpHeightInMillimeters;
              _tmpHeightInMillimeters = _cursor.getInt(_cursorIndexOfUserheightMm);
              _tmpUser = new UserInfo(_tmpId,_tmpFirstName,_tmpLastName,_tmpDateOfBirth,_tmpGender,_tmpWeightInGrams,_tmpHeightInMillimeters);
            } else {
              _tmpUser = null;
            }
            final ClientInfo _tmpClient;
            // The client is rebuilt under the same rule across its twelve columns, latitude and
            // longitude included. A row holding only a location therefore still produces a
            // ClientInfo with null strings and that location.
            if (! (_cursor.isNull(_cursorIndexOfClientIdentity) && _cursor.isNull(_cursorIndexOfClientIdentityId) && _cursor.isNull(_cursorIndexOfClientOsName) && _cursor.isNull(_cursorIndexOfClientOsVersion) && _cursor.isNull(_cursorIndexOfClientDeviceManufacturer) && _cursor.isNull(_cursorIndexOfClientDeviceModel) && _cursor.isNull(_cursorIndexOfClientAppName) && _cursor.isNull(_cursorIndexOfClientAppVersion) && _cursor.isNull(_cursorIndexOfClientOperator) && _cursor.isNull(_cursorIndexOfClientLanguage) && _cursor.isNull(_cursorIndexOfClientLocationLatitude) && _cursor.isNull(_cursorIndexOfClientLocationLongitude))) {
              final String _tmpIdentity;
              _tmpIdentity = _cursor.getString(_cursorIndexOfClientIdentity);
              final String _tmpIdentityId;
              _tmpIdentityId = _cursor.getString(_cursorIndexOfClientIdentityId);
              final String _tmpOsName;
              _tmpOsName = _cursor.getString(_cursorIndexOfClientOsName);
              final String _tmpOsVersion;
              _tmpOsVersion = _cursor.getString(_cursorIndexOfClientOsVersion);
              final String _tmpDeviceManufacturer;
              _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfClientDeviceManufacturer);
              final String _tmpDeviceModel;
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfClientDeviceModel);
              final String _tmpAppName;
              _tmpAppName = _cursor.getString(_cursorIndexOfClientAppName);
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfClientAppVersion);
              final String _tmpOperator;
              _tmpOperator = _cursor.getString(_cursorIndexOfClientOperator);
              final String _tmpLanguage;
              _tmpLanguage = _cursor.getString(_cursorIndexOfClientLanguage);
              final Coordinate _tmpLocation;
              // The location needs only one of its two columns to be non-NULL before both are read
              // with getDouble.
              if (! (_cursor.isNull(_cursorIndexOfClientLocationLatitude) && _cursor.isNull(_cursorIndexOfClientLocationLongitude))) {
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfClientLocationLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfClientLocationLongitude);
                _tmpLocation = new Coordinate(_tmpLatitude,_tmpLongitude);
              } else {
                _tmpLocation = null;
              }
              _tmpClient = new ClientInfo(_tmpIdentity,_tmpIdentityId,_tmpOsName,_tmpOsVersion,_tmpDeviceManufacturer,_tmpDeviceModel,_tmpAppName,_tmpAppVersion,_tmpLocation,_tmpOperator,_tmpLanguage);
            } else {
              _tmpClient = null;
            }
            final Questionnaire _tmpQuestionnaire;
            // The questionnaire is built unless both of its columns are NULL. A row with only a
            // type id gives a Questionnaire whose answered time comes from converting a null
            // string.
            if (! (_cursor.isNull(_cursorIndexOfQuestionnaireTypeId) && _cursor.isNull(_cursorIndexOfQuestionnaireAnswered))) {
              final String _tmpTypeId;
              _tmpTypeId = _cursor.getString(_cursorIndexOfQuestionnaireTypeId);
              final OffsetDateTime _tmpAnswered;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfQuestionnaireAnswered);
              _tmpAnswered = DataTypeConverters.toOffsetDateTime(_tmp_2);
              _tmpQuestionnaire = new Questionnaire(_tmpTypeId,_tmpAnswered);
            } else {
              _tmpQuestionnaire = null;
            }
            // The measurement's own fields get no grouped null check, so every row produces a
            // PendingMeasurement. getString returns null for NULL columns, and those nulls are
            // passed straight to the converters.
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            final OffsetDateTime _tmpStartTime;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStartTime);
            _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp_3);
            final OffsetDateTime _tmpEndTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfEndTime);
            _tmpEndTime = DataTypeConverters.toOffsetDateTime(_tmp_4);
            final int _tmpTimeZoneOffsetMins;
            _tmpTimeZoneOffsetMins = _cursor.getInt(_cursorIndexOfTimeZoneOffsetMins);
            final MeasurementType _tmpMeasurementType;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfMeasurementType);
            _tmpMeasurementType = DataTypeConverters.stringToMeasurementTypeData(_tmp_5);
            final ExerciseTag _tmpExerciseTag;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExerciseTag);
            _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_6);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final String _tmpEcgAccessoryId;
            _tmpEcgAccessoryId = _cursor.getString(_cursorIndexOfEcgAccessoryId);
            final String _tmpOmegaAccessoryId;
            _tmpOmegaAccessoryId = _cursor.getString(_cursorIndexOfOmegaAccessoryId);
            // The constructor's argument order differs from the column order: the user comes
            // fifth, and the client and questionnaire come last. Any change to the entity's
            // constructor has to be mirrored here and in getPendingMeasurement.
            _item = new PendingMeasurement(_tmpId_1,_tmpStartTime,_tmpEndTime,_tmpTimeZoneOffsetMins,_tmpUser,_tmpMeasurementType,_tmpExerciseTag,_tmpComment,_tmpEcgAccessoryId,_tmpOmegaAccessoryId,_tmpClient,_tmpQuestionnaire);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even when a
          // converter throws partway through the loop.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the measurement with this id paired with its answers, or null when no row matches. A
  // null id is bound as NULL, and because `id = NULL` is never true in SQL, that case also returns
  // null.
  @Override
  public Object getPendingMeasurement(final String id,
      Continuation<? super PendingMeasurementWithQuestionnaireAnswers> $completion) {
    final String _sql = "SELECT `pending_measurement`.`id` AS `id`, `pending_measurement`.`start_time` AS `start_time`, `pending_measurement`.`end_time` AS `end_time`, `pending_measurement`.`time_zone_offset_mins` AS `time_zone_offset_mins`, `pending_measurement`.`measurement_type` AS `measurement_type`, `pending_measurement`.`exercise_tag` AS `exercise_tag`, `pending_measurement`.`comment` AS `comment`, `pending_measurement`.`ecg_accessory_id` AS `ecg_accessory_id`, `pending_measurement`.`omega_accessory_id` AS `omega_accessory_id`, `pending_measurement`.`userid` AS `userid`, `pending_measurement`.`userfirst_name` AS `userfirst_name`, `pending_measurement`.`userlast_name` AS `userlast_name`, `pending_measurement`.`userdate_of_birth` AS `userdate_of_birth`, `pending_measurement`.`usergender` AS `usergender`, `pending_measurement`.`userweight_grams` AS `userweight_grams`, `pending_measurement`.`userheight_mm` AS `userheight_mm`, `pending_measurement`.`client_identity` AS `client_identity`, `pending_measurement`.`client_identity_id` AS `client_identity_id`, `pending_measurement`.`client_os_name` AS `client_os_name`, `pending_measurement`.`client_os_version` AS `client_os_version`, `pending_measurement`.`client_device_manufacturer` AS `client_device_manufacturer`, `pending_measurement`.`client_device_model` AS `client_device_model`, `pending_measurement`.`client_app_name` AS `client_app_name`, `pending_measurement`.`client_app_version` AS `client_app_version`, `pending_measurement`.`client_operator` AS `client_operator`, `pending_measurement`.`client_language` AS `client_language`, `pending_measurement`.`client_location_latitude` AS `client_location_latitude`, `pending_measurement`.`client_location_longitude` AS `client_location_longitude`, `pending_measurement`.`questionnaire_type_id` AS `questionnaire_type_id`, `pending_measurement`.`questionnaire_answered` AS `questionnaire_answered` FROM pending_measurement WHERE id = ?";
    // One placeholder, bound before the callable runs, so the id is fixed at the moment of the
    // call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs inside a transaction so that the measurement row and the answers loaded by the second
    // query reflect the same database state.
    return CoroutinesRoom.execute(__db, true, new Callable<PendingMeasurementWithQuestionnaireAnswers>() {
      @Override
      public PendingMeasurementWithQuestionnaireAnswers call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfTimeZoneOffsetMins = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_offset_mins");
            final int _cursorIndexOfMeasurementType = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement_type");
            final int _cursorIndexOfExerciseTag = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_tag");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfEcgAccessoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_accessory_id");
            final int _cursorIndexOfOmegaAccessoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "omega_accessory_id");
            final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            final int _cursorIndexOfUserfirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userfirst_name");
            final int _cursorIndexOfUserlastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userlast_name");
            final int _cursorIndexOfUserdateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "userdate_of_birth");
            final int _cursorIndexOfUsergender = CursorUtil.getColumnIndexOrThrow(_cursor, "usergender");
            final int _cursorIndexOfUserweightGrams = CursorUtil.getColumnIndexOrThrow(_cursor, "userweight_grams");
            final int _cursorIndexOfUserheightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "userheight_mm");
            final int _cursorIndexOfClientIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "client_identity");
            final int _cursorIndexOfClientIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_identity_id");
            final int _cursorIndexOfClientOsName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_os_name");
            final int _cursorIndexOfClientOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "client_os_version");
            final int _cursorIndexOfClientDeviceManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "client_device_manufacturer");
            final int _cursorIndexOfClientDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "client_device_model");
            final int _cursorIndexOfClientAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_app_name");
            final int _cursorIndexOfClientAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "client_app_version");
            final int _cursorIndexOfClientOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "client_operator");
            final int _cursorIndexOfClientLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "client_language");
            final int _cursorIndexOfClientLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "client_location_latitude");
            final int _cursorIndexOfClientLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "client_location_longitude");
            final int _cursorIndexOfQuestionnaireTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaire_type_id");
            final int _cursorIndexOfQuestionnaireAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "questionnaire_answered");
            // Maps each measurement id to the answer list that will be filled. It is built in a
            // first pass over the cursor so that all answers can be fetched with one batched query
            // instead of one query per row.
            final androidx.collection.ArrayMap<String, ArrayList<QuestionnaireAnswer>> _collectionAnswers = new androidx.collection.ArrayMap<String, ArrayList<QuestionnaireAnswer>>();
            // A repeated id reuses its existing list instead of replacing it, so each id maps to
            // exactly one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<QuestionnaireAnswer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<QuestionnaireAnswer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            // Rewinds after the first pass. The row is read again below through moveToFirst.
            _cursor.moveToPosition(-1);
            // Fills the lists inside the map in place. These same list objects are later handed to
            // the result, so nothing is copied.
            __fetchRelationshipquestionnaireAnswerAscomBridabexPersonalDataCacheRoomQuestionnaireAnswer(_collectionAnswers);
            final PendingMeasurementWithQuestionnaireAnswers _result;
            // Only the first row is used. If the query found nothing, the result is null rather
            // than a wrapper with an empty list.
            if (_cursor.moveToFirst()) {
              final PendingMeasurement _item;
              // The measurement is null only if all thirty columns are NULL. A row matched by `id
              // = ?` has a non-NULL id, so a row found here always yields a PendingMeasurement.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfTimeZoneOffsetMins) && _cursor.isNull(_cursorIndexOfMeasurementType) && _cursor.isNull(_cursorIndexOfExerciseTag) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfEcgAccessoryId) && _cursor.isNull(_cursorIndexOfOmegaAccessoryId) && _cursor.isNull(_cursorIndexOfUserid) && _cursor.isNull(_cursorIndexOfUserfirstName) && _cursor.isNull(_cursorIndexOfUserlastName) && _cursor.isNull(_cursorIndexOfUserdateOfBirth) && _cursor.isNull(_cursorIndexOfUsergender) && _cursor.isNull(_cursorIndexOfUserweightGrams) && _cursor.isNull(_cursorIndexOfUserheightMm) && _cursor.isNull(_cursorIndexOfClientIdentity) && _cursor.isNull(_cursorIndexOfClientIdentityId) && _cursor.isNull(_cursorIndexOfClientOsName) && _cursor.isNull(_cursorIndexOfClientOsVersion) && _cursor.isNull(_cursorIndexOfClientDeviceManufacturer) && _cursor.isNull(_cursorIndexOfClientDeviceModel) && _cursor.isNull(_cursorIndexOfClientAppName) && _cursor.isNull(_cursorIndexOfClientAppVersion) && _cursor.isNull(_cursorIndexOfClientOperator) && _cursor.isNull(_cursorIndexOfClientLanguage) && _cursor.isNull(_cursorIndexOfClientLocationLatitude) && _cursor.isNull(_cursorIndexOfClientLocationLongitude) && _cursor.isNull(_cursorIndexOfQuestionnaireTypeId) && _cursor.isNull(_cursorIndexOfQuestionnaireAnswered))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final OffsetDateTime _tmpStartTime;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfStartTime);
                _tmpStartTime = DataTypeConverters.toOffsetDateTime(_tmp);
                final OffsetDateTime _tmpEndTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
                _tmpEndTime = DataTypeConverters.toOffsetDateTime(_tmp_1);
                final int _tmpTimeZoneOffsetMins;
                _tmpTimeZoneOffsetMins = _cursor.getInt(_cursorIndexOfTimeZoneOffsetMins);
                final MeasurementType _tmpMeasurementType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfMeasurementType);
                _tmpMeasurementType = DataTypeConverters.stringToMeasurementTypeData(_tmp_2);
                final ExerciseTag _tmpExerciseTag;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfExerciseTag);
                _tmpExerciseTag = DataTypeConverters.stringToAssessmentTagExercise(_tmp_3);
                final String _tmpComment;
                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                final String _tmpEcgAccessoryId;
                _tmpEcgAccessoryId = _cursor.getString(_cursorIndexOfEcgAccessoryId);
                final String _tmpOmegaAccessoryId;
                _tmpOmegaAccessoryId = _cursor.getString(_cursorIndexOfOmegaAccessoryId);
                final UserInfo _tmpUser;
                // The user, client, location and questionnaire groups follow the same all-NULL
                // rule as in getAllPendingMeasurements.
                if (! (_cursor.isNull(_cursorIndexOfUserid) && _cursor.isNull(_cursorIndexOfUserfirstName) && _cursor.isNull(_cursorIndexOfUserlastName) && _cursor.isNull(_cursorIndexOfUserdateOfBirth) && _cursor.isNull(_cursorIndexOfUsergender) && _cursor.isNull(_cursorIndexOfUserweightGrams) && _cursor.isNull(_cursorIndexOfUserheightMm))) {
                  final String _tmpId_1;
                  _tmpId_1 = _cursor.getString(_cursorIndexOfUserid);
                  final String _tmpFirstName;
                  _tmpFirstName = _cursor.getString(_cursorIndexOfUserfirstName);
                  final String _tmpLastName;
                  _tmpLastName = _cursor.getString(_cursorIndexOfUserlastName);
                  final LocalDate _tmpDateOfBirth;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfUserdateOfBirth);
                  _tmpDateOfBirth = DataTypeConverters.toLocalDate(_tmp_4);
                  final Gender _tmpGender;
                  final String _tmp_5;
                  _tmp_5 = _cursor.getString(_cursorIndexOfUsergender);
                  _tmpGender = DataTypeConverters.stringToGender(_tmp_5);
                  final int _tmpWeightInGrams;
                  _tmpWeightInGrams = _cursor.getInt(_cursorIndexOfUserweightGrams);
                  final int _tmpHeightInMillimeters;
                  _tmpHeightInMillimeters = _cursor.getInt(_cursorIndexOfUserheightMm);
                  _tmpUser = new UserInfo(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpDateOfBirth,_tmpGender,_tmpWeightInGrams,_tmpHeightInMillimeters);
                } else {
                  _tmpUser = null;
                }
                final ClientInfo _tmpClient;
                if (! (_cursor.isNull(_cursorIndexOfClientIdentity) && _cursor.isNull(_cursorIndexOfClientIdentityId) && _cursor.isNull(_cursorIndexOfClientOsName) && _cursor.isNull(_cursorIndexOfClientOsVersion) && _cursor.isNull(_cursorIndexOfClientDeviceManufacturer) && _cursor.isNull(_cursorIndexOfClientDeviceModel) && _cursor.isNull(_cursorIndexOfClientAppName) && _cursor.isNull(_cursorIndexOfClientAppVersion) && _cursor.isNull(_cursorIndexOfClientOperator) && _cursor.isNull(_cursorIndexOfClientLanguage) && _cursor.isNull(_cursorIndexOfClientLocationLatitude) && _cursor.isNull(_cursorIndexOfClientLocationLongitude))) {
                  final String _tmpIdentity;
                  _tmpIdentity = _cursor.getString(_cursorIndexOfClientIdentity);
                  final String _tmpIdentityId;
                  _tmpIdentityId = _cursor.getString(_cursorIndexOfClientIdentityId);
                  final String _tmpOsName;
                  _tmpOsName = _cursor.getString(_cursorIndexOfClientOsName);
                  final String _tmpOsVersion;
                  _tmpOsVersion = _cursor.getString(_cursorIndexOfClientOsVersion);
                  final String _tmpDeviceManufacturer;
                  _tmpDeviceManufacturer = _cursor.getString(_cursorIndexOfClientDeviceManufacturer);
                  final String _tmpDeviceModel;
                  _tmpDeviceModel = _cursor.getString(_cursorIndexOfClientDeviceModel);
                  final String _tmpAppName;
                  _tmpAppName = _cursor.getString(_cursorIndexOfClientAppName);
                  final String _tmpAppVersion;
                  _tmpAppVersion = _cursor.getString(_cursorIndexOfClientAppVersion);
                  final String _tmpOperator;
                  _tmpOperator = _cursor.getString(_cursorIndexOfClientOperator);
                  final String _tmpLanguage;
                  _tmpLanguage = _cursor.getString(_cursorIndexOfClientLanguage);
                  final Coordinate _tmpLocation;
                  if (! (_cursor.isNull(_cursorIndexOfClientLocationLatitude) && _cursor.isNull(_cursorIndexOfClientLocationLongitude))) {
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfClientLocationLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfClientLocationLongitude);
                    _tmpLocation = new Coordinate(_tmpLatitude,_tmpLongitude);
                  } else {
                    _tmpLocation = null;
                  }
                  _tmpClient = new ClientInfo(_tmpIdentity,_tmpIdentityId,_tmpOsName,_tmpOsVersion,_tmpDeviceManufacturer,_tmpDeviceModel,_tmpAppName,_tmpAppVersion,_tmpLocation,_tmpOperator,_tmpLanguage);
                } else {
                  _tmpClient = null;
                }
                final Questionnaire _tmpQuestionnaire;
                if (! (_cursor.isNull(_cursorIndexOfQuestionnaireTypeId) && _cursor.isNull(_cursorIndexOfQuestionnaireAnswered))) {
                  final String _tmpTypeId;
                  _tmpTypeId = _cursor.getString(_cursorIndexOfQuestionnaireTypeId);
                  final OffsetDateTime _tmpAnswered;
                  final String _tmp_6;
                  _tmp_6 = _cursor.getString(_cursorIndexOfQuestionnaireAnswered);
                  _tmpAnswered = DataTypeConverters.toOffsetDateTime(_tmp_6);
                  _tmpQuestionnaire = new Questionnaire(_tmpTypeId,_tmpAnswered);
                } else {
                  _tmpQuestionnaire = null;
                }
                _item = new PendingMeasurement(_tmpId,_tmpStartTime,_tmpEndTime,_tmpTimeZoneOffsetMins,_tmpUser,_tmpMeasurementType,_tmpExerciseTag,_tmpComment,_tmpEcgAccessoryId,_tmpOmegaAccessoryId,_tmpClient,_tmpQuestionnaire);
              } else {
                _item = null;
              }
              final ArrayList<QuestionnaireAnswer> _tmpAnswersCollection_1;
              final String _tmpKey_1;
              // Answers are looked up by the row's id. The first pass stored a list for every id
              // it saw, so a measurement with no answers gets an empty list, not null. The
              // fallback to a new list covers only a key that is missing.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<QuestionnaireAnswer> _tmp_7 = _collectionAnswers.get(_tmpKey_1);
              if (_tmp_7 == null) {
                _tmpAnswersCollection_1 = new ArrayList<QuestionnaireAnswer>();
              } else {
                _tmpAnswersCollection_1 = _tmp_7;
              }
              _result = new PendingMeasurementWithQuestionnaireAnswers(_item,_tmpAnswersCollection_1);
            } else {
              _result = null;
            }
            // Marked successful only after the whole result is built. A throw above skips this
            // line, and endTransaction then ends the transaction without commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor and releases the query before the outer finally
            // ends the transaction, so the resources are freed in that order.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads answers for every key of the map with SELECT ... IN (...) and appends each answer to the
  // list stored under its pending_measurement_id. The map's lists are changed in place and nothing
  // is returned. Keys with no matching answers keep the lists they already had.
  private void __fetchRelationshipquestionnaireAnswerAscomBridabexPersonalDataCacheRoomQuestionnaireAnswer(
      final androidx.collection.ArrayMap<String, ArrayList<QuestionnaireAnswer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map would produce IN () with no placeholders, so the method returns before building
    // any SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, so a larger map is split into chunks of
    // MAX_BIND_PARAMETER_CNT keys, each handled by a recursive call. With a cap of 999 and 2,500
    // keys, the chunks cover indexes 0 to 998, 999 to 1997 and 1998 to 2499: 999, 999 and 502
    // keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // check if the size is too big, if so divide;
      androidx.collection.ArrayMap<String, ArrayList<QuestionnaireAnswer>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<QuestionnaireAnswer>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _limit = _map.size();
      while (_tmpIndex < _limit) {
        // The inner map is cleared and reused for each chunk. It holds the same list objects as
        // the outer map, so answers added during the recursive call land in the caller's lists.
        _tmpInnerMap.clear();
        int _endIndex = _tmpIndex + androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT;
        // Stops at the end of the chunk or the end of the map, whichever comes first, so the last
        // chunk may be shorter than the rest.
        for (int _i = _tmpIndex; _i < _endIndex && _i < _limit; _i++) {
          _tmpInnerMap.put(_map.keyAt(_i), _map.valueAt(_i));
        }
        __fetchRelationshipquestionnaireAnswerAscomBridabexPersonalDataCacheRoomQuestionnaireAnswer(_tmpInnerMap);
        _tmpIndex = _tmpIndex + androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT;
      }
      return;
    }
    // Appends one placeholder per key; three keys, for example, give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`pending_measurement_id`,`short_order`,`value` FROM `questionnaire_answer` WHERE `pending_measurement_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, with indexes starting at 1. A null key is
    // bound as NULL, which never matches a row in an IN list.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Answers are matched to lists through this column. If the result lacks it, no answer can be
      // attributed, so the method returns and leaves the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pending_measurement_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are optional. A missing id reads as 0 and a missing text column as null,
      // instead of throwing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPendingMeasurementId = CursorUtil.getColumnIndex(_cursor, "pending_measurement_id");
      final int _cursorIndexOfShortOrder = CursorUtil.getColumnIndex(_cursor, "short_order");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      // Answers are appended in cursor order with no ORDER BY, so their order within each list is
      // whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<QuestionnaireAnswer> _tmpRelation = _map.get(_tmpKey);
        // A row whose key is absent from this map is skipped. When chunking, the map here is the
        // chunk, whose keys are exactly the ones bound in the IN list.
        if (_tmpRelation != null) {
          final QuestionnaireAnswer _item_1;
          final long _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpPendingMeasurementId;
          if (_cursorIndexOfPendingMeasurementId == -1) {
            _tmpPendingMeasurementId = null;
          } else {
            _tmpPendingMeasurementId = _cursor.getString(_cursorIndexOfPendingMeasurementId);
          }
          final String _tmpShortOrder;
          if (_cursorIndexOfShortOrder == -1) {
            _tmpShortOrder = null;
          } else {
            _tmpShortOrder = _cursor.getString(_cursorIndexOfShortOrder);
          }
          final String _tmpValue;
          if (_cursorIndexOfValue == -1) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1 = new QuestionnaireAnswer(_tmpId,_tmpPendingMeasurementId,_tmpShortOrder,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is freed on the early return above and on any exception
      // thrown while reading rows.
      _cursor.close();
    }
  }
}
