/*
 * Builds the network stack for Dagger. One OkHttpClient carries the base-URL, authorization and
 * logging interceptors and the token authenticator, and one Moshi adds the date adapters. One
 * Retrofit joins the two and creates the two API services, which the remote data sources wrap
 * together with the dispatcher provider. ApiBaseUrlManager and ApiAuthorizationManager are
 * singletons, so the static-config and resource-location sources receive the very managers whose
 * interceptors the client runs.
 */
package com.bridabex.personal.injection

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.AnalysingMeasurementDataSource
import com.bridabex.personal.data.AuthorizationDataSource
import com.bridabex.personal.data.ResourceLocationDataSource
import com.bridabex.personal.data.UpdatableUserDataSource
import com.bridabex.personal.data.remote.ApiAuthorizationManager
import com.bridabex.personal.data.remote.ApiBaseUrlManager
import com.bridabex.personal.data.remote.ApiLoggingManager
import com.bridabex.personal.data.remote.AuthorizationApiService
import com.bridabex.personal.data.remote.AuthorizationInterceptor
import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator
import com.bridabex.personal.data.remote.CloudApiService
import com.bridabex.personal.data.remote.InstantAdapter
import com.bridabex.personal.data.remote.LocalDateAdapter
import com.bridabex.personal.data.remote.OffsetDateTimeAdapter
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource
import com.bridabex.personal.data.remote.RemoteAuthorizationDataSource
import com.bridabex.personal.data.remote.RemoteMeasurementDataSource
import com.bridabex.personal.data.remote.RemoteResourceLocationDataSource
import com.bridabex.personal.data.remote.RemoteStaticConfigDataSource
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource
import com.bridabex.personal.data.remote.RemoteUserDataSource
import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The cloud API client. Retrofit is built on the default API base URL; ChangeableBaseUrlInterceptor
 * then sends every request to the scheme, host and port of the configured one.
 */
@Module
class RemoteDataModule {

    /**
     * The one instance whose interceptor the client installs; the static-config and
     * resource-location sources receive it too.
     */
    @Provides
    @Singleton
    fun provideApiBaseUrlManager(): ApiBaseUrlManager = ApiBaseUrlManager()

    /**
     * Takes no arguments; ApiAuthorizationManager pairs it with the authenticator.
     */
    @Provides
    @Singleton
    fun provideAuthorizationInterceptor(): AuthorizationInterceptor = AuthorizationInterceptor()

    /**
     * Its data source is set in RepositoryModule, together with the AuthorizationRepository.
     */
    @Provides
    @Singleton
    fun provideAuthorizationTokenAuthenticator(): AuthorizationTokenAuthenticator = AuthorizationTokenAuthenticator()

    /**
     * Holds the interceptor and authenticator that provideOkHttpClient installs, reading both back
     * from this one object.
     */
    @Provides
    @Singleton
    fun provideApiAuthorizationManager(
        interceptor: AuthorizationInterceptor,
        authenticator: AuthorizationTokenAuthenticator
    ): ApiAuthorizationManager = ApiAuthorizationManager(interceptor, authenticator)

    /**
     * Has no dependencies; its interceptor is the last one added in provideOkHttpClient.
     */
    @Provides
    @Singleton
    fun provideApiLoggingManager(): ApiLoggingManager = ApiLoggingManager()

    /**
     * The base URL is rewritten first, so the authorization header and the log see the final
     * request.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        apiBaseUrlManager: ApiBaseUrlManager,
        apiAuthorizationManager: ApiAuthorizationManager,
        apiLoggingManager: ApiLoggingManager
    ): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(apiBaseUrlManager.getInterceptor())
            .addInterceptor(apiAuthorizationManager.interceptor)
            .authenticator(apiAuthorizationManager.authenticator)
            .addInterceptor(apiLoggingManager.interceptor)
            .build()

    /**
     * The models' generated JsonAdapters are found by Moshi itself; the date types need these.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(Instant::class.java, InstantAdapter().nullSafe())
            .add(LocalDate::class.java, LocalDateAdapter().nullSafe())
            .add(OffsetDateTime::class.java, OffsetDateTimeAdapter().nullSafe())
            .build()

    /**
     * Retrofit requires a base URL that ends in a slash, hence the appended one; endpoint paths
     * resolve beneath it, while the client's base-URL interceptor later swaps the scheme, host and
     * port.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(ResourceLocationDataSource.DEFAULT_API_BASE_URL + "/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /**
     * Both services come from the one Retrofit, so they share the client, its interceptors and the
     * Moshi converter.
     */
    @Provides
    @Singleton
    fun provideAuthorizationApiService(retrofit: Retrofit): AuthorizationApiService =
        retrofit.create(AuthorizationApiService::class.java)

    @Provides
    @Singleton
    fun provideCloudApiService(retrofit: Retrofit): CloudApiService = retrofit.create(CloudApiService::class.java)

    /**
     * The authorization source uses AuthorizationApiService; every other source below that takes a
     * service uses CloudApiService.
     */
    @Provides
    @Singleton
    fun provideAuthorizationDataSource(
        authorizationApiService: AuthorizationApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): AuthorizationDataSource = RemoteAuthorizationDataSource(authorizationApiService, dispatchProvider)

    /**
     * Builds its own RemoteUserDataSource, and the next provider builds another, so the
     * UpdatableUserDataSource and RemoteUserDataSource bindings are separate objects over the same
     * service.
     */
    @Provides
    @Singleton
    fun provideUpdatableUserDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): UpdatableUserDataSource = RemoteUserDataSource(cloudApiService, dispatchProvider)

    @Provides
    @Singleton
    fun provideRemoteUserDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): RemoteUserDataSource = RemoteUserDataSource(cloudApiService, dispatchProvider)

    @Provides
    @Singleton
    fun provideRemoteSubscriptionDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): RemoteSubscriptionDataSource = RemoteSubscriptionDataSource(cloudApiService, dispatchProvider)

    @Provides
    @Singleton
    fun provideRemoteAssessmentDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): RemoteAssessmentDataSource = RemoteAssessmentDataSource(cloudApiService, dispatchProvider)

    /**
     * AnalysingMeasurementDataSource is served by RemoteMeasurementDataSource.
     */
    @Provides
    @Singleton
    fun provideAnalysingMeasurementDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider
    ): AnalysingMeasurementDataSource = RemoteMeasurementDataSource(cloudApiService, dispatchProvider)

    /**
     * Receives the same base-URL and authorization managers that the client's interceptors and
     * authenticator come from.
     */
    @Provides
    @Singleton
    fun provideStaticConfigDataSource(
        cloudApiService: CloudApiService,
        dispatchProvider: CoroutineDispatchProvider,
        apiBaseUrlManager: ApiBaseUrlManager,
        apiAuthorizationManager: ApiAuthorizationManager
    ): RemoteStaticConfigDataSource =
        RemoteStaticConfigDataSource(cloudApiService, dispatchProvider, apiBaseUrlManager, apiAuthorizationManager)

    /**
     * Shares the base-URL manager with the client and the static-config source.
     */
    @Provides
    @Singleton
    fun provideRemoteResourceLocationDataSource(apiBaseUrlManager: ApiBaseUrlManager): RemoteResourceLocationDataSource =
        RemoteResourceLocationDataSource(apiBaseUrlManager)

    /**
     * No parentheses: ResourceLocationComparatorImpl is a Kotlin object, so its single instance is
     * returned rather than constructed.
     */
    @Provides
    @Singleton
    fun provideResourceLocationComparatorImpl(): ResourceLocationComparatorImpl = ResourceLocationComparatorImpl
}
