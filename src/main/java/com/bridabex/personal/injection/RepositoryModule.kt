/*
 * Builds the data-layer repositories and the measuring controller for Dagger, each as a
 * @Singleton, so every consumer in one component shares one instance. Each provider passes its
 * injected local, remote, Bluetooth or location sources straight into the matching Impl
 * constructor. Only the authorization provider does extra work: it wires the authorization data
 * source into the token authenticator before returning. Some sources feed more than one
 * repository. LocalMeasurementDataSource reaches sync, measuring and measurement, and
 * DeviceScanner.Builder reaches both the device repository and the measuring controller.
 */
package com.bridabex.personal.injection

import com.bridabex.devices.ble.DeviceScanner
import com.bridabex.devices.ble.ServiceDetector
import com.bridabex.devices.ble.gatt.GattManager
import com.bridabex.location.LocationAccessStateDataSource
import com.bridabex.personal.data.AnalysingMeasurementDataSource
import com.bridabex.personal.data.AssessmentRepositoryImpl
import com.bridabex.personal.data.AuthorizationDataSource
import com.bridabex.personal.data.AuthorizationRepositoryImpl
import com.bridabex.personal.data.DataManager
import com.bridabex.personal.data.DeviceRepositoryImpl
import com.bridabex.personal.data.LoginInfoDataSource
import com.bridabex.personal.data.MeasurementDataCollector
import com.bridabex.personal.data.MeasurementRepositoryImpl
import com.bridabex.personal.data.MeasuringControllerImpl
import com.bridabex.personal.data.MutableUserDataSource
import com.bridabex.personal.data.ResourceLocationRepositoryImpl
import com.bridabex.personal.data.SettingsRepositoryImpl
import com.bridabex.personal.data.SubscriptionRepositoryImpl
import com.bridabex.personal.data.SyncRepositoryImpl
import com.bridabex.personal.data.UpdatableUserDataSource
import com.bridabex.personal.data.UserRepositoryImpl
import com.bridabex.personal.data.cache.CacheHelper
import com.bridabex.personal.data.cache.LocalAssessmentDataSource
import com.bridabex.personal.data.cache.LocalDeviceDataSource
import com.bridabex.personal.data.cache.LocalMeasurementDataSource
import com.bridabex.personal.data.cache.LocalResourceLocationDataSource
import com.bridabex.personal.data.cache.LocalSettingsDataSource
import com.bridabex.personal.data.cache.LocalSubscriptionDataSource
import com.bridabex.personal.data.cache.LocalUserDataSource
import com.bridabex.personal.data.remote.ApiAuthorizationManager
import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource
import com.bridabex.personal.data.remote.RemoteResourceLocationDataSource
import com.bridabex.personal.data.remote.RemoteStaticConfigDataSource
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource
import com.bridabex.personal.data.remote.RemoteUserDataSource
import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl
import com.bridabex.personal.domain.repositories.AssessmentRepository
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import com.bridabex.personal.domain.repositories.DeviceRepository
import com.bridabex.personal.domain.repositories.MeasurementRepository
import com.bridabex.personal.domain.repositories.MeasuringController
import com.bridabex.personal.domain.repositories.ResourceLocationRepository
import com.bridabex.personal.domain.repositories.SettingsRepository
import com.bridabex.personal.domain.repositories.SubscriptionRepository
import com.bridabex.personal.domain.repositories.SyncRepository
import com.bridabex.personal.domain.repositories.UserRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Holds no state. Each provider depends only on its parameters, which Dagger resolves from other
 * bindings by their declared types.
 */
@Module
class RepositoryModule {

    /**
     * The single DataManager built here is later handed to the authorization repository.
     */
    @Provides
    @Singleton
    fun provideDataManager(cacheHelper: CacheHelper): DataManager = DataManager(cacheHelper)

    /**
     * Besides building the repository, this provider gives the token authenticator its
     * authorization data source. That link exists only after Dagger has run this provider, and
     * because the result is a singleton, the setter runs once per component.
     */
    @Provides
    @Singleton
    fun provideAuthorizationRepository(
        loginInfoDataSource: LoginInfoDataSource,
        authorizationDataSource: AuthorizationDataSource,
        authorizationManager: ApiAuthorizationManager,
        authorizationTokenAuthenticator: AuthorizationTokenAuthenticator,
        dataManager: DataManager
    ): AuthorizationRepository {

        // The same authorizationDataSource object goes to both the authenticator and the
        // repository, so both work with one data source.
        authorizationTokenAuthenticator.setAuthorizationDataSource(authorizationDataSource)

        // Arguments are positional, with DEVICE_TYPE last, so any reorder of the constructor must
        // be mirrored here.
        return AuthorizationRepositoryImpl(
                loginInfoDataSource,
                authorizationDataSource,
                authorizationManager,
                dataManager,
                DEVICE_TYPE
        )
    }

    /**
     * Requests the user sources by interface type, so the concrete classes come from whichever
     * bindings supply MutableUserDataSource and UpdatableUserDataSource.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        localUserDataSource: MutableUserDataSource,
        remoteUserDataSource: UpdatableUserDataSource
    ): UserRepository =
        UserRepositoryImpl(localUserDataSource, remoteUserDataSource)

    @Provides
    @Singleton
    fun provideSubscriptionRepository(
        localSubscriptionDataSource: LocalSubscriptionDataSource,
        remoteSubscriptionDataSource: RemoteSubscriptionDataSource
    ): SubscriptionRepository =
        SubscriptionRepositoryImpl(localSubscriptionDataSource, remoteSubscriptionDataSource)

    @Provides
    @Singleton
    fun provideAssessmentRepository(
        localAssessmentDataSource: LocalAssessmentDataSource,
        remoteAssessmentDataSource: RemoteAssessmentDataSource
    ): AssessmentRepository =
        AssessmentRepositoryImpl(localAssessmentDataSource, remoteAssessmentDataSource)

    /**
     * Gathers twelve sources covering users, subscriptions, assessments, measurements, static
     * config, settings and resource locations. The user sources are requested by concrete class
     * here, unlike the interface types used for UserRepository, so which objects arrive depends on
     * how each type is bound. All twelve are passed positionally in constructor order.
     */
    @Provides
    @Singleton
    fun provideSyncRepository(
        loginInfoDataSource: LoginInfoDataSource,
        localLocalUserDataSource: LocalUserDataSource,
        remoteUserDataSource: RemoteUserDataSource,
        localSubscriptionDataSource: LocalSubscriptionDataSource,
        remoteSubscriptionDataSource: RemoteSubscriptionDataSource,
        localAssessmentDataSource: LocalAssessmentDataSource,
        remoteAssessmentDataSource: RemoteAssessmentDataSource,
        localMeasurementDataSource: LocalMeasurementDataSource,
        analysingMeasurementDataSource: AnalysingMeasurementDataSource,
        staticConfigDataSource: RemoteStaticConfigDataSource,
        settingsDataSource: LocalSettingsDataSource,
        localResourceLocationDataSource: LocalResourceLocationDataSource
    ): SyncRepository =
        SyncRepositoryImpl(
            loginInfoDataSource,
            localLocalUserDataSource,
            remoteUserDataSource,
            localSubscriptionDataSource,
            remoteSubscriptionDataSource,
            localAssessmentDataSource,
            remoteAssessmentDataSource,
            localMeasurementDataSource,
            analysingMeasurementDataSource,
            staticConfigDataSource,
            settingsDataSource,
            localResourceLocationDataSource
        )

    /**
     * The DeviceScanner.Builder binding is also requested by provideMeasuringController, so both
     * receive whatever that binding supplies.
     */
    @Provides
    @Singleton
    fun provideDeviceRepository(
        deviceDataSource: LocalDeviceDataSource,
        deviceScannerBuilder: DeviceScanner.Builder,
        serviceDetector: ServiceDetector,
        locationAccessStateDataSource: LocationAccessStateDataSource
    ): DeviceRepository =
        DeviceRepositoryImpl(
            deviceDataSource,
            deviceScannerBuilder,
            serviceDetector,
            locationAccessStateDataSource
        )

    /**
     * Uses the same LocalMeasurementDataSource type that the sync and measurement repositories
     * receive.
     */
    @Provides
    @Singleton
    fun provideMeasuringController(
        deviceScannerBuilder: DeviceScanner.Builder,
        gattManager: GattManager,
        dataCollector: MeasurementDataCollector,
        localMeasurementDataSource: LocalMeasurementDataSource
    ): MeasuringController =
        MeasuringControllerImpl(
            deviceScannerBuilder,
            gattManager,
            dataCollector,
            localMeasurementDataSource
        )

    /**
     * Only a local source is passed; there is no remote counterpart here.
     */
    @Provides
    @Singleton
    fun provideMeasurementRepository(
        localMeasurementDataSource: LocalMeasurementDataSource
    ): MeasurementRepository =
        MeasurementRepositoryImpl(localMeasurementDataSource)

    /**
     * The comparator is requested as the concrete ResourceLocationComparatorImpl, so that class
     * must itself be injectable.
     */
    @Provides
    @Singleton
    fun provideResourceLocationRepository(
        localResourceLocationDataSource: LocalResourceLocationDataSource,
        remoteResourceLocationDataSource: RemoteResourceLocationDataSource,
        resourceLocationComparator: ResourceLocationComparatorImpl
    ): ResourceLocationRepository =
        ResourceLocationRepositoryImpl(
            localResourceLocationDataSource,
            remoteResourceLocationDataSource,
            resourceLocationComparator
        )

    @Provides
    @Singleton
    fun provideSettingsRepository(
        localSettingsDataSource: LocalSettingsDataSource
    ): SettingsRepository =
        SettingsRepositoryImpl(localSettingsDataSource)

    companion object {

        // Fixed platform tag passed to AuthorizationRepositoryImpl; public const, so other code
        // can read the same value.
        const val DEVICE_TYPE = "android"
    }
}
