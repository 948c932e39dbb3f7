/*
 * Supplies the Room database: an open helper whose callback creates, drops and opens the SQLite
 * schema, an invalidation tracker for six tables and one view, and a lazily built DAO per
 * accessor. Room calls createOpenHelper and createInvalidationTracker while setting the database
 * up. On each open the callback stores the connection in mDatabase, turns on foreign keys and
 * starts the tracker. Every DAO shares this instance and its connection, so the table SQL here
 * must match the column names the DAOs bind and read. clearAllTables empties the six tables in one
 * transaction and then compacts the file.
 */
package com.bridabex.personal.data.cache.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The version 3 schema. Table and column names are those the committed DAO implementations use,
 * and the user table is the one MIGRATION_2_3 creates, so a new and a migrated database agree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
  // Written into room_master_table and passed to RoomOpenHelper as both the current and the legacy
  // identity hash; on open the helper compares the stored value with these, so a database stamped
  // with any other string is refused.
  private static final String IDENTITY = "bridabex-personal-db-v3";

  // Each DAO field is filled at most once by its accessor's double-checked lock; volatile makes a
  // thread that reads a non-null value also see the finished object.
  private volatile AssessmentDao _assessmentDao;

  private volatile IndexDao _indexDao;

  private volatile AssessmentWithIndexesDao _assessmentWithIndexesDao;

  private volatile PendingMeasurementDao _pendingMeasurementDao;

  private volatile QuestionnaireAnswerDao _questionnaireAnswerDao;

  private volatile SubscriptionDao _subscriptionDao;

  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries ApplicationDatabase.VERSION; RoomOpenHelper compares it with the file's
    // version to choose between createAllTables for a new file and the configured migrations for
    // an older one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(ApplicationDatabase.VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // These nine columns are the ones AssessmentDao_Impl binds by position and reads by name,
        // so renaming one here needs the same change there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `assessment` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `start_time` TEXT NOT NULL, `start_time_in_local_time` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `exercise_tag` TEXT NOT NULL, `comment` TEXT, `created_at` TEXT NOT NULL, `modified_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting an assessment deletes its index rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `index_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assessment_id` TEXT NOT NULL, `value` TEXT NOT NULL, `value_type` TEXT NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`assessment_id`) REFERENCES `assessment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Embedded user fields take a bare user prefix (userid, userfirst_name) and client fields
        // a client_ prefix, so queries on this table must use those exact names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_measurement` (`id` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `time_zone_offset_mins` INTEGER NOT NULL, `measurement_type` TEXT NOT NULL, `exercise_tag` TEXT NOT NULL, `comment` TEXT, `ecg_accessory_id` TEXT NOT NULL, `omega_accessory_id` TEXT, `userid` TEXT NOT NULL, `userfirst_name` TEXT NOT NULL, `userlast_name` TEXT NOT NULL, `userdate_of_birth` TEXT NOT NULL, `usergender` TEXT NOT NULL, `userweight_grams` INTEGER NOT NULL, `userheight_mm` INTEGER NOT NULL, `client_identity` TEXT NOT NULL, `client_identity_id` TEXT NOT NULL, `client_os_name` TEXT NOT NULL, `client_os_version` TEXT NOT NULL, `client_device_manufacturer` TEXT NOT NULL, `client_device_model` TEXT NOT NULL, `client_app_name` TEXT NOT NULL, `client_app_version` TEXT NOT NULL, `client_operator` TEXT NOT NULL, `client_language` TEXT NOT NULL, `client_location_latitude` REAL NOT NULL, `client_location_longitude` REAL NOT NULL, `questionnaire_type_id` TEXT, `questionnaire_answered` TEXT, PRIMARY KEY(`id`))");
        // pending_measurement_id carries no foreign key, so deleting a pending measurement does
        // not remove its answers by cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `questionnaire_answer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pending_measurement_id` TEXT NOT NULL, `short_order` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // payment_status has a default of 'UNKNOWN', so an insert that leaves the column out still
        // meets its NOT NULL rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT NOT NULL, `gender` TEXT NOT NULL, `weight_grams` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `email` TEXT, `country` TEXT NOT NULL, `language` TEXT NOT NULL, `nickname` TEXT, `searchable_nickname` INTEGER NOT NULL, `unit` TEXT NOT NULL, `communication_privacy_level` TEXT NOT NULL, `org_unit_id` TEXT, `root_org_unit_id` TEXT, `payment_status` TEXT NOT NULL DEFAULT 'UNKNOWN', `created_at` TEXT NOT NULL, `modified_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `related_to_user_id` TEXT NOT NULL, `owner_user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `start_date` TEXT NOT NULL, `end_date` TEXT, `is_trial` INTEGER NOT NULL, `is_disabled` INTEGER NOT NULL, `is_ecg_measuring_enabled` INTEGER NOT NULL, `is_dc_measuring_enabled` INTEGER NOT NULL, `is_allowed_to_see_results` INTEGER NOT NULL, `is_license` INTEGER NOT NULL, `license_expiration_date` TEXT, `recurring_in_months` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `modified_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_subscriptions_id` ON `subscriptions` (`id`)");
        // Unlike the tables this view has no IF NOT EXISTS; on a destructive rebuild
        // RoomOpenHelper runs dropAllTables first, which drops the view before it is created
        // again.
        db.execSQL("CREATE VIEW `AssessmentWithIndexes` AS SELECT * FROM assessment");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps a single row, so creating the schema again
        // overwrites the stored hash instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
      }

      // RoomOpenHelper calls this before createAllTables when a database is rebuilt rather than
      // migrated; it removes the six tables and the view but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `assessment`");
        db.execSQL("DROP TABLE IF EXISTS `index_value`");
        db.execSQL("DROP TABLE IF EXISTS `pending_measurement`");
        db.execSQL("DROP TABLE IF EXISTS `questionnaire_answer`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        db.execSQL("DROP VIEW IF EXISTS `AssessmentWithIndexes`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      // Foreign keys are off by default in SQLite; the index_value cascade needs them.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Hands the opened connection to RoomDatabase, which later statements and the tracker go
        // through.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection, so later writes to the six tables re-run the
        // Flow queries the DAOs return.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading db, so after a migration a table that
        // differs from the DAOs' SQL shows up only when a statement using it fails.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY, IDENTITY);
    // config.name names the database file; a null name makes the factory open an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // The view reads the assessment table, so a change there also invalidates the view.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("assessment");
    _viewTables.put("assessmentwithindexes", _tables);
    // Only these six tables get change triggers; an observer of the view is tied back to
    // assessment through _viewTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "assessment","index_value","pending_measurement","questionnaire_answer","user","subscriptions");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks wait until commit, so the order of the deletes below cannot fail on the
      // index_value reference; with foreign keys on, deleting assessment rows also cascades into
      // index_value.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `assessment`");
      _db.execSQL("DELETE FROM `index_value`");
      _db.execSQL("DELETE FROM `pending_measurement`");
      _db.execSQL("DELETE FROM `questionnaire_answer`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `subscriptions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL content into the main file before VACUUM shrinks it; SQLite
      // refuses VACUUM inside a transaction, so when this method runs within an outer transaction
      // the VACUUM is skipped.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list: none declares a type converter that must be supplied from
    // outside, as DataTypeConverters is called statically.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AssessmentDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(IndexDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(AssessmentWithIndexesDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(PendingMeasurementDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(QuestionnaireAnswerDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(SubscriptionDao.class, new ArrayList<Class<?>>());
    _typeConvertersMap.put(UserDao.class, new ArrayList<Class<?>>());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto-migration specs and no auto migrations, any upgrade path comes from migrations
    // given in the configuration.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Once built, the DAO is returned without locking; otherwise the lock and the second null check
  // make concurrent first callers share one instance.
  @Override
  public AssessmentDao assessmentDao() {
    if (_assessmentDao != null) {
      return _assessmentDao;
    }
    synchronized (this) {
      if (_assessmentDao == null) {
        _assessmentDao = new AssessmentDao_Impl(this);
      }
      return _assessmentDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public IndexDao indexDao() {
    if (_indexDao != null) {
      return _indexDao;
    }
    synchronized (this) {
      if (_indexDao == null) {
        _indexDao = new IndexDao_Impl(this);
      }
      return _indexDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public AssessmentWithIndexesDao assessmentWithIndexesDao() {
    if (_assessmentWithIndexesDao != null) {
      return _assessmentWithIndexesDao;
    }
    synchronized (this) {
      if (_assessmentWithIndexesDao == null) {
        _assessmentWithIndexesDao = new AssessmentWithIndexesDao_Impl(this);
      }
      return _assessmentWithIndexesDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public PendingMeasurementDao pendingMeasurementDao() {
    if (_pendingMeasurementDao != null) {
      return _pendingMeasurementDao;
    }
    synchronized (this) {
      if (_pendingMeasurementDao == null) {
        _pendingMeasurementDao = new PendingMeasurementDao_Impl(this);
      }
      return _pendingMeasurementDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public QuestionnaireAnswerDao questionnaireAnswerDao() {
    if (_questionnaireAnswerDao != null) {
      return _questionnaireAnswerDao;
    }
    synchronized (this) {
      if (_questionnaireAnswerDao == null) {
        _questionnaireAnswerDao = new QuestionnaireAnswerDao_Impl(this);
      }
      return _questionnaireAnswerDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public SubscriptionDao subscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    }
    synchronized (this) {
      if (_subscriptionDao == null) {
        _subscriptionDao = new SubscriptionDao_Impl(this);
      }
      return _subscriptionDao;
    }
  }

  // Same lazy, locked creation as assessmentDao.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }
}
