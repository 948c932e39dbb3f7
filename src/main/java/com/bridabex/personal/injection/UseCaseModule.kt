/*
 * Turns repositories into domain use cases by binding each UseCases interface to its Interactors
 * class. Every provider is a @Singleton whose parameters are repository interfaces, so the use
 * cases receive the single repository instances created by the repository bindings. The
 * authorization, user, subscription and sync use cases share one AuthorizationRepository object.
 * Only the resource-location provider adds a value of its own, a fixed string literal.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.domain.interactors.AssessmentInteractors
import com.bridabex.personal.domain.interactors.AuthorizationInteractors
import com.bridabex.personal.domain.interactors.DeviceInteractors
import com.bridabex.personal.domain.interactors.MeasurementInteractors
import com.bridabex.personal.domain.interactors.MeasuringInteractors
import com.bridabex.personal.domain.interactors.ResourceLocationInteractors
import com.bridabex.personal.domain.interactors.SubscriptionInteractors
import com.bridabex.personal.domain.interactors.SyncInteractors
import com.bridabex.personal.domain.interactors.UserInteractors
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
import com.bridabex.personal.domain.usecases.AssessmentUseCases
import com.bridabex.personal.domain.usecases.AuthorizationUseCases
import com.bridabex.personal.domain.usecases.DeviceUseCases
import com.bridabex.personal.domain.usecases.MeasurementUseCases
import com.bridabex.personal.domain.usecases.MeasuringUseCases
import com.bridabex.personal.domain.usecases.ResourceLocationUseCases
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import com.bridabex.personal.domain.usecases.SyncUseCases
import com.bridabex.personal.domain.usecases.UserUseCases
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UseCaseModule {

    @Provides
    @Singleton
    fun provideAuthorizationUseCase(
        authorizationRepository: AuthorizationRepository
    ): AuthorizationUseCases =
        AuthorizationInteractors(authorizationRepository)

    /**
     * Pairs user data with the shared authorization repository.
     */
    @Provides
    @Singleton
    fun provideUserUseCase(
        userRepository: UserRepository,
        authorizationRepository: AuthorizationRepository
    ): UserUseCases =
        UserInteractors(userRepository, authorizationRepository)

    /**
     * Uses the same pairing as the user use case: subscription data plus the shared authorization
     * repository.
     */
    @Provides
    @Singleton
    fun provideSubscriptionUseCase(
        subscriptionRepository: SubscriptionRepository,
        authorizationRepository: AuthorizationRepository
    ): SubscriptionUseCases =
        SubscriptionInteractors(subscriptionRepository, authorizationRepository)

    @Provides
    @Singleton
    fun provideAssessmentUseCase(
        assessmentRepository: AssessmentRepository
    ): AssessmentUseCases =
        AssessmentInteractors(assessmentRepository)

    /**
     * Puts authorization first, unlike the user and subscription providers; the positional order
     * must match the SyncInteractors constructor.
     */
    @Provides
    @Singleton
    fun provideSyncUseCase(
        authorizationRepository: AuthorizationRepository,
        syncRepository: SyncRepository
    ): SyncUseCases =
        SyncInteractors(authorizationRepository, syncRepository)

    @Provides
    @Singleton
    fun provideDeviceUseCase(
        deviceRepository: DeviceRepository
    ): DeviceUseCases =
        DeviceInteractors(deviceRepository)


    /**
     * The only use case built on a controller rather than a repository, with settings alongside
     * it.
     */
    @Provides
    @Singleton
    fun provideMeasuringUseCase(
        measuringController: MeasuringController,
        settingsRepository: SettingsRepository
    ): MeasuringUseCases =
        MeasuringInteractors(measuringController, settingsRepository)

    /**
     * MeasurementRepository is backed here only by the local measurement source.
     */
    @Provides
    @Singleton
    fun provideMeasurementUseCase(
        measurementRepository: MeasurementRepository
    ): MeasurementUseCases =
        MeasurementInteractors(measurementRepository)

    /**
     * The second argument is a hard-coded literal, not an injected value, so changing it means
     * editing this provider.
     */
    @Provides
    @Singleton
    fun provideResourceLocationUseCase(
        resourceLocationRepository: ResourceLocationRepository
    ): ResourceLocationUseCases =
        ResourceLocationInteractors(
            resourceLocationRepository,
            "www.vendor.example/shop"
        )
}
