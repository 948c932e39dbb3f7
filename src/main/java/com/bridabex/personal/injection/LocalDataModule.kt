/*
 * Builds the on-device storage graph for Dagger. The Room database and the preferences file are
 * each created once. LocalApplicationPreferences wraps the preferences and is shared by
 * MigrationManager and by the login, resource-location, settings and device sources. Every DAO is
 * taken from the one ApplicationDatabase and handed to the user, subscription, assessment and
 * measurement sources. Each provider is @Singleton, so within a component every binding is built
 * once and the same object goes to every consumer.
 */
package com.bridabex.personal.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.LoginInfoDataSource
import com.bridabex.personal.data.MeasurementDataCollector
import com.bridabex.personal.data.MutableUserDataSource
import com.bridabex.personal.data.cache.CacheHelper
import com.bridabex.personal.data.cache.FileLocations
import com.bridabex.personal.data.cache.LocalApplicationPreferences
import com.bridabex.personal.data.cache.LocalAssessmentDataSource
import com.bridabex.personal.data.cache.LocalDeviceDataSource
import com.bridabex.personal.data.cache.LocalLoginInfoDataSource
import com.bridabex.personal.data.cache.LocalMeasurementDataSource
import com.bridabex.personal.data.cache.LocalResourceLocationDataSource
import com.bridabex.personal.data.cache.LocalSettingsDataSource
import com.bridabex.personal.data.cache.LocalSubscriptionDataSource
import com.bridabex.personal.data.cache.LocalUserDataSource
import com.bridabex.personal.data.cache.MemoryMeasurementDataCollector
import com.bridabex.personal.data.cache.MigrationManager
import com.bridabex.personal.data.cache.room.ApplicationDatabase
import com.bridabex.personal.data.cache.room.AssessmentDao
import com.bridabex.personal.data.cache.room.AssessmentWithIndexesDao
import com.bridabex.personal.data.cache.room.IndexDao
import com.bridabex.personal.data.cache.room.PendingMeasurementDao
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao
import com.bridabex.personal.data.cache.room.RoomCacheHelper
import com.bridabex.personal.data.cache.room.SubscriptionDao
import com.bridabex.personal.data.cache.room.UserDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Everything stored on the device: the preferences file, the Room database and its DAOs, and the
 * data sources over them.
 */
@Module
class LocalDataModule(private val application: Application) {

    /**
     * Builds from the constructor's application and the fixed DATABASE_NAME. Room applies
     * registered migrations in sequence to reach the database's current version, so when that
     * version is 3, a file at version 1 runs MIGRATION_1_2 and then MIGRATION_2_3. With no
     * destructive fallback set, a version that has no migration path makes Room fail when it opens
     * the file.
     */
    @Provides
    @Singleton
    fun provideApplicationDatabase(): ApplicationDatabase =
        Room.databaseBuilder(application, ApplicationDatabase::class.java, ApplicationDatabase.DATABASE_NAME)
            .addMigrations(ApplicationDatabase.MIGRATION_1_2, ApplicationDatabase.MIGRATION_2_3)
            .build()

    /**
     * Not one of the legacy names that MigrationManager deletes.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The single wrapper over the preferences file; every provider below that takes it reads and
     * writes through this one object.
     */
    @Provides
    @Singleton
    fun provideLocalApplicationPreferences(sharedPreferences: SharedPreferences): LocalApplicationPreferences =
        LocalApplicationPreferences(sharedPreferences)

    /**
     * Gets the Application from the graph and the same preferences wrapper that the data sources
     * use.
     */
    @Provides
    @Singleton
    fun provideMigrationManager(
        application: Application,
        localApplicationPreferences: LocalApplicationPreferences
    ): MigrationManager = MigrationManager(application, localApplicationPreferences)

    /**
     * Binds the LoginInfoDataSource interface to its local implementation.
     */
    @Provides
    @Singleton
    fun provideLoginInfoDataSource(localApplicationPreferences: LocalApplicationPreferences): LoginInfoDataSource =
        LocalLoginInfoDataSource(localApplicationPreferences)

    @Provides
    @Singleton
    fun provideLocalResourceLocationDataSource(
        localApplicationPreferences: LocalApplicationPreferences
    ): LocalResourceLocationDataSource = LocalResourceLocationDataSource(localApplicationPreferences)

    @Provides
    @Singleton
    fun provideLocalSettingsDataSource(localApplicationPreferences: LocalApplicationPreferences): LocalSettingsDataSource =
        LocalSettingsDataSource(localApplicationPreferences)

    @Provides
    @Singleton
    fun provideLocalDeviceDataSource(preferences: LocalApplicationPreferences): LocalDeviceDataSource =
        LocalDeviceDataSource(preferences)

    /**
     * Binds the CacheHelper interface to RoomCacheHelper over the shared database and dispatcher
     * provider.
     */
    @Provides
    @Singleton
    fun provideCacheHelper(
        applicationDatabase: ApplicationDatabase,
        dispatchProvider: CoroutineDispatchProvider
    ): CacheHelper = RoomCacheHelper(applicationDatabase, dispatchProvider)

    /**
     * Each DAO provider returns the DAO that the database itself supplies; because they are
     * singletons, every data source gets the same DAO objects.
     */
    @Provides
    @Singleton
    fun provideUserRoomDao(applicationDatabase: ApplicationDatabase): UserDao = applicationDatabase.userDao()

    @Provides
    @Singleton
    fun provideSubscriptionRoomDao(applicationDatabase: ApplicationDatabase): SubscriptionDao =
        applicationDatabase.subscriptionDao()

    @Provides
    @Singleton
    fun providePendingMeasurementRoomDao(applicationDatabase: ApplicationDatabase): PendingMeasurementDao =
        applicationDatabase.pendingMeasurementDao()

    @Provides
    @Singleton
    fun provideQuestionnaireAnswerRoomDao(applicationDatabase: ApplicationDatabase): QuestionnaireAnswerDao =
        applicationDatabase.questionnaireAnswerDao()

    @Provides
    @Singleton
    fun provideAssessmentDao(applicationDatabase: ApplicationDatabase): AssessmentDao = applicationDatabase.assessmentDao()

    @Provides
    @Singleton
    fun provideIndexDao(applicationDatabase: ApplicationDatabase): IndexDao = applicationDatabase.indexDao()

    @Provides
    @Singleton
    fun provideAssessmentWithIndexesDao(applicationDatabase: ApplicationDatabase): AssessmentWithIndexesDao =
        applicationDatabase.assessmentWithIndexesDao()

    /**
     * Builds its own LocalUserDataSource, and provideLocalUserDataSource builds another, so the
     * MutableUserDataSource and LocalUserDataSource bindings are two objects over the same
     * UserDao.
     */
    @Provides
    @Singleton
    fun provideMutableUserDataSource(userDao: UserDao, dispatchProvider: CoroutineDispatchProvider): MutableUserDataSource =
        LocalUserDataSource(userDao, dispatchProvider)

    @Provides
    @Singleton
    fun provideLocalUserDataSource(userDao: UserDao, dispatchProvider: CoroutineDispatchProvider): LocalUserDataSource =
        LocalUserDataSource(userDao, dispatchProvider)

    @Provides
    @Singleton
    fun provideLocalSubscriptionDataSource(
        subscriptionDao: SubscriptionDao,
        dispatchProvider: CoroutineDispatchProvider
    ): LocalSubscriptionDataSource = LocalSubscriptionDataSource(subscriptionDao, dispatchProvider)

    /**
     * All three DAOs come from the same database instance, as do the two DAOs of the measurement
     * source below.
     */
    @Provides
    @Singleton
    fun provideLocalAssessmentDataSource(
        assessmentDao: AssessmentDao,
        indexDao: IndexDao,
        assessmentWithIndexesDao: AssessmentWithIndexesDao,
        dispatchProvider: CoroutineDispatchProvider
    ): LocalAssessmentDataSource =
        LocalAssessmentDataSource(assessmentDao, indexDao, assessmentWithIndexesDao, dispatchProvider)

    /**
     * Takes the Application injected from the graph, whereas provideApplicationDatabase uses the
     * constructor argument.
     */
    @Provides
    @Singleton
    fun provideFileLocations(application: Application): FileLocations = FileLocations(application)

    @Provides
    @Singleton
    fun provideLocalMeasurementDataSource(
        pendingMeasurementDao: PendingMeasurementDao,
        questionnaireAnswerDao: QuestionnaireAnswerDao,
        fileLocations: FileLocations,
        dispatchProvider: CoroutineDispatchProvider
    ): LocalMeasurementDataSource =
        LocalMeasurementDataSource(pendingMeasurementDao, questionnaireAnswerDao, fileLocations, dispatchProvider)

    /**
     * Has no dependencies; the single instance is shared by every consumer.
     */
    @Provides
    @Singleton
    fun provideMeasurementDataCollector(): MeasurementDataCollector = MemoryMeasurementDataCollector()

    companion object {
        // The name of the file that provideSharedPreferences opens in private mode; changing it
        // points the app at a different file and leaves the values stored under the old name
        // behind.
        const val SHARED_PREFERENCES_NAME = "BridabexPersonalPreferences"
    }
}
