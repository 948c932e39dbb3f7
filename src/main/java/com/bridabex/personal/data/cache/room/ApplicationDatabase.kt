/*
 * Declares the Room database: its six entity tables, one view, the DAO accessors Room generates,
 * the schema version and the migrations that bring older installs up to it. Room checks the schema
 * after migrating, so each migration must leave the tables exactly as the entities describe them.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Registers DataTypeConverters for every entity, DAO and view in this database.
 */
@TypeConverters(
    value = [
        DataTypeConverters::class
    ]
)
@Database(
    entities = [
        Assessment::class,
        Index::class,
        PendingMeasurement::class,
        QuestionnaireAnswer::class,
        User::class,
        Subscription::class
    ],
    version = ApplicationDatabase.VERSION,
    views = [AssessmentWithIndexes::class]
)
/**
 * Room generates the implementation, and each abstract accessor returns the DAO for one table or
 * for the view.
 */
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun assessmentDao(): AssessmentDao
    abstract fun indexDao(): IndexDao
    abstract fun assessmentWithIndexesDao(): AssessmentWithIndexesDao
    abstract fun pendingMeasurementDao(): PendingMeasurementDao
    abstract fun questionnaireAnswerDao(): QuestionnaireAnswerDao
    abstract fun subscriptionDao(): SubscriptionDao
    abstract fun userDao(): UserDao

    companion object {
        const val DATABASE_NAME = "bridabex-personal-db"
        /**
         * Raising this needs a Migration from each older version, registered on the database
         * builder. Otherwise Room fails on open unless destructive fallback is enabled.
         */
        const val VERSION = 3

        @Suppress("ObjectPropertyName", "LocalVariableName")
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
            // Adding a NOT NULL column requires a default, so existing rows get 'UNKNOWN' as their
            // payment status.
            database.execSQL(" ALTER TABLE user ADD COLUMN payment_status TEXT NOT NULL DEFAULT 'UNKNOWN'")
            }
        }
        
        /**
         * Reads payment_status from the old table, so it depends on MIGRATION_1_2 having run
         * first. Room chains them in that order for a version 1 database.
         */
        @Suppress("ObjectPropertyName", "LocalVariableName")
        val MIGRATION_2_3 = object : Migration(2, 3) {
            // SQLite's ALTER TABLE cannot change existing column definitions, so the table is
            // rebuilt by copy, drop and rename. The copy names its columns explicitly so each
            // value lands in the matching column.
            override fun migrate(database: SupportSQLiteDatabase) {
                // recreate the user table through a temporary copy
                database.execSQL("CREATE TABLE `user_temporary` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `date_of_birth` TEXT NOT NULL, `gender` TEXT NOT NULL, `weight_grams` INTEGER NOT NULL, `height_mm` INTEGER NOT NULL, `email` TEXT, `country` TEXT NOT NULL, `language` TEXT NOT NULL, `nickname` TEXT, `searchable_nickname` INTEGER NOT NULL, `unit` TEXT NOT NULL, `communication_privacy_level` TEXT NOT NULL, `org_unit_id` TEXT, `root_org_unit_id` TEXT, `payment_status` TEXT NOT NULL DEFAULT 'UNKNOWN', `created_at` TEXT NOT NULL, `modified_at` TEXT NOT NULL, PRIMARY KEY(`id`))")
                
                // copy old data over to temporary table
                database.execSQL("INSERT INTO user_temporary (id, first_name, last_name, date_of_birth, gender, weight_grams, height_mm, email, country, language, nickname, searchable_nickname, unit, communication_privacy_level, org_unit_id, root_org_unit_id, payment_status, created_at, modified_at) SELECT id, first_name, last_name, date_of_birth, gender, weight_grams, height_mm, email, country, language, nickname, searchable_nickname, unit, communication_privacy_level, org_unit_id, root_org_unit_id, payment_status, created_at, modified_at FROM user")
                
                // remove the original table
                database.execSQL("DROP TABLE user")
                
                // give the temporary table the original table's name
                database.execSQL("ALTER TABLE user_temporary RENAME TO user")
                
            }
        }
    }
}
