/*
 * Builds the app's data layer by hand from the provider methods of LocalDataModule and
 * RemoteDataModule, with every remote call aimed at one started CloudApiServer and every DAO taken
 * from one database. Kotlin runs the property initializers top to bottom and then the init block,
 * so each provider call gets dependencies that are already built, and init points the API at the
 * server last. Tests seed and inspect the public data sources, drive sync, and sign in with the
 * helpers. close() must run after each test to release the database and the server.
 */
package com.bridabex.personal.data

import android.app.Application
import com.bridabex.personal.common.CoroutineDispatcherProviderImpl
import com.bridabex.personal.data.remote.ResourceLocationComparatorImpl
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.injection.LocalDataModule
import com.bridabex.personal.injection.RemoteDataModule
import com.bridabex.personal.register
import com.bridabex.stubs.api.CloudApiServer
import com.jakewharton.threetenabp.AndroidThreeTen
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * The app's data layer joined as LocalDataModule, RemoteDataModule and RepositoryModule join it,
 * pointed at the cloud API stand-in the way a deep link or the ApiBaseUrl preference points it.
 */
class CloudDataLayer(application: Application) {
    /**
     * Started as the first property so that its baseUrl() exists by the time init points the API
     * at it.
     */
    val server: CloudApiServer = CloudApiServer().start()
    private val local = LocalDataModule(application)
    private val remote = RemoteDataModule()
    private val dispatchProvider = CoroutineDispatcherProviderImpl()
    /**
     * Public so that tests and close() share it; every DAO passed below comes from this one
     * instance.
     */
    val database = local.provideApplicationDatabase()
    /**
     * One preferences object feeds the login-info, settings and resource-location sources, so what
     * one of them writes the others can read.
     */
    private val preferences = local.provideLocalApplicationPreferences(local.provideSharedPreferences(application))
    private val apiBaseUrlManager = remote.provideApiBaseUrlManager()
    /**
     * The authenticator goes into apiAuthorizationManager, then into the OkHttp client and
     * retrofit, and retrofit is what the authorization data source needs; init closes this loop
     * with setAuthorizationDataSource.
     */
    private val authenticator = remote.provideAuthorizationTokenAuthenticator()
    private val apiAuthorizationManager = remote.provideApiAuthorizationManager(remote.provideAuthorizationInterceptor(), authenticator)
    /**
     * The same apiBaseUrlManager instance goes to this client, to staticConfig and to the
     * resource-location source in init.
     */
    private val retrofit = remote.provideRetrofit(
        remote.provideOkHttpClient(apiBaseUrlManager, apiAuthorizationManager, remote.provideApiLoggingManager()),
        remote.provideMoshi()
    )
    private val cloudApiService = remote.provideCloudApiService(retrofit)
    private val authorizationDataSource =
        remote.provideAuthorizationDataSource(remote.provideAuthorizationApiService(retrofit), dispatchProvider)
    private val loginInfoDataSource = local.provideLoginInfoDataSource(preferences)
    val localSubscriptions = local.provideLocalSubscriptionDataSource(database.subscriptionDao(), dispatchProvider)
    val localAssessments = local.provideLocalAssessmentDataSource(
        database.assessmentDao(), database.indexDao(), database.assessmentWithIndexesDao(), dispatchProvider
    )
    val pendingMeasurements = local.provideLocalMeasurementDataSource(
        database.pendingMeasurementDao(), database.questionnaireAnswerDao(), local.provideFileLocations(application), dispatchProvider
    )
    val remoteUsers = remote.provideRemoteUserDataSource(cloudApiService, dispatchProvider)
    val staticConfig = remote.provideStaticConfigDataSource(cloudApiService, dispatchProvider, apiBaseUrlManager, apiAuthorizationManager)
    /**
     * DataManager wraps a cache helper over the same database the data sources use.
     */
    val authorization = AuthorizationRepositoryImpl(
        loginInfoDataSource, authorizationDataSource, apiAuthorizationManager,
        DataManager(local.provideCacheHelper(database, dispatchProvider)), "android"
    )
    /**
     * SyncRepositoryImpl gets the same local and remote source instances exposed above, so a test
     * can seed them before sync and read them after; the sources built inline here are not
     * reachable from tests.
     */
    val sync = SyncRepositoryImpl(
        loginInfoDataSource,
        local.provideLocalUserDataSource(database.userDao(), dispatchProvider),
        remoteUsers,
        localSubscriptions,
        remote.provideRemoteSubscriptionDataSource(cloudApiService, dispatchProvider),
        localAssessments,
        remote.provideRemoteAssessmentDataSource(cloudApiService, dispatchProvider),
        pendingMeasurements,
        remote.provideAnalysingMeasurementDataSource(cloudApiService, dispatchProvider),
        staticConfig,
        local.provideLocalSettingsDataSource(preferences),
        local.provideLocalResourceLocationDataSource(preferences)
    )

    init {
        // Loads threeten's time-zone data before any date-time code in the layer runs.
        AndroidThreeTen.init(application)
        authenticator.setAuthorizationDataSource(authorizationDataSource)
        // The repository is discarded once apiBaseUrl is set, so any lasting effect of that
        // setting has to be held by the preferences-backed source and apiBaseUrlManager it was
        // built with.
        ResourceLocationRepositoryImpl(
            local.provideLocalResourceLocationDataSource(preferences),
            remote.provideRemoteResourceLocationDataSource(apiBaseUrlManager),
            ResourceLocationComparatorImpl
        ).apiBaseUrl = URL(server.baseUrl())
    }

    /** Submits the stand-in's register page as the WebView would. */
    fun register(email: String, password: String) = server.register(email, password)

    /**
     * Wraps the strings in the domain EmailAddress and Password types and returns the repository's
     * Response unchanged, so tests can read a FailureResponse's error.
     */
    suspend fun signIn(email: String, password: String): Response<AuthorizationInfo> =
        authorization.authorizeUserByEmailAndPassword(
            com.bridabex.personal.domain.entities.EmailAddress(email),
            com.bridabex.personal.domain.entities.Password(password)
        )

    /**
     * Uses one fixed password for both steps; a failed sign-in throws AssertionError with the
     * error, stopping the test at setup. Tests take loggedInUserId from the result.
     */
    suspend fun registerAndSignIn(email: String): AuthorizationInfo {
        register(email, "secret-pass")
        return when (val response = signIn(email, "secret-pass")) {
            is SuccessResponse -> response.data
            is FailureResponse -> throw AssertionError("sign-in failed: ${response.error}")
        }
    }

    /** A 31 s ECG at 500 Hz with a beat each second, as the measuring screen would save it. */
    fun measurement(userId: String, start: OffsetDateTime) = MeasurementMetadata(
        user = MeasurementUserData(
            UserId(userId), "Ada", "Runner", LocalDate.of(1990, 4, 2), Gender.FEMALE, Weight(60000), Height(1700)
        ),
        startTime = start,
        endTime = start.plusSeconds(31),
        timeZoneOffsetMins = 120,
        measurementType = MeasurementType.ECG_ONLY,
        exerciseTag = ExerciseTag.BEFORE_EXERCISE,
        comment = null,
        client = ClientData(
            "Android", "DC1CA066-44BE-4CB4-B01B-D27CB65F2941", "Android", "15", "Google", "Pixel",
            "com.bridabex", "3.2.241", CoordinateData(0.0, 0.0), "", "en"
        ),
        questionnaire = null,
        ecgData = MeasuredData(AccessoryId(""), ecg()),
        omegaData = null
    )

    /**
     * 31 s × 500 Hz = 15,500 samples of two bytes each, 31,000 bytes, in little-endian order.
     */
    private fun ecg(): ByteArray {
        val samples = ByteBuffer.allocate(31 * 500 * 2).order(ByteOrder.LITTLE_ENDIAN)
        // Samples whose index modulo 500 is under 10 are 1000, so indexes 0–9, 500–509 and so on
        // form a 20 ms pulse at the start of each second, 31 in all.
        repeat(31 * 500) { samples.putShort(if (it % 500 < 10) 1000 else 0) }
        return samples.array()
    }

    fun close() {
        database.close()
        server.stop()
    }
}
