package com.bridabex.personal.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.ErrorEntity
import com.bridabex.stubs.api.addPaidSubscription
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * Setting a plain Application means Robolectric starts no app class, so only the objects
 * CloudDataLayer builds are in play.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRepositoryImplTest {
    private val cloud = CloudDataLayer(ApplicationProvider.getApplicationContext())
    private val personalSubscription = "78d569b6-3e93-432c-9dda-2f719b982ad8"

    @After
    fun close() = cloud.close()

    /**
     * A failure makes the cast throw ClassCastException, which fails the test.
     */
    private fun <T> success(response: ResponseData<T>): T = (response as SuccessResponseData).data

    @Test
    fun syncUploadsPendingMeasurementsFirstThenPagesEveryModifiedAssessmentIn() = runBlocking {
        val user = cloud.registerAndSignIn("ada@example.com").loggedInUserId
        cloud.server.store().addPaidSubscription("ada@example.com", personalSubscription, false, null)
        // One more than a page of 50, each becoming an assessment on the service when uploaded.
        val firstStart = OffsetDateTime.now(ZoneOffset.UTC).minusDays(2)
        // 51 measurements ten minutes apart from two days ago: the last starts 50 × 10 = 500
        // minutes after the first, still in the past.
        repeat(51) { cloud.pendingMeasurements.saveMeasurement(cloud.measurement(user.value, firstStart.plusMinutes(it * 10L))) }

        // sync takes the domain user id returned by sign-in; success is checked by equality with
        // Response.success(Unit).
        assertEquals(Response.success(Unit), cloud.sync.sync(user))

        // All three checks together: nothing left pending, 51 uploads received by the server, and
        // 51 assessments stored locally, which is more than one page of 50.
        assertEquals(emptyList<MeasurementInfoData>(), success(cloud.pendingMeasurements.getAllPendingMeasurements()))
        assertEquals(51, cloud.server.store().uploads().size)
        assertEquals(51, success(cloud.localAssessments.getNumberOfAssessmentsForUser(UserId(user.value)).first()))
    }

    @Test
    fun syncKeepsTheSubscriptionsTheServiceListsAndDeletesOnlyTheOthers() = runBlocking {
        // Data-layer UserId for the local source; the domain UserId that sync takes is rebuilt
        // from the same value below.
        val user = UserId(cloud.registerAndSignIn("ada@example.com").loggedInUserId.value)
        // addPaidSubscription returns the subscription's id string, compared with the local ids at
        // the end.
        val listed = cloud.server.store().addPaidSubscription("ada@example.com", personalSubscription, false, null)
        // A subscription that exists only locally, started a year ago, which the service won't
        // list.
        val ended = SubscriptionData(
            SubscriptionId("5b8e1f0a-93a4-4c1d-b1f2-0f4d6c2e9a77"), user, user, "Ended subscription",
            SubscriptionTypeId(personalSubscription), OffsetDateTime.now(ZoneOffset.UTC).minusYears(1), null,
            false, false, true, false, true, false, null, 0, Instant.now(), Instant.now()
        )
        cloud.localSubscriptions.insertSubscription(ended)

        assertEquals(Response.success(Unit), cloud.sync.sync(com.bridabex.personal.domain.entities.UserId(user.value)))

        val local = success(cloud.localSubscriptions.getAllSubscriptionsForUser(user).first())
        // Only the listed subscription's id is left for the user.
        assertEquals(listOf(listed), local.map { it.id.value })
    }

    @Test
    fun aRequestSentWhileTheEngineSettingsAreFetchedStillGoesToTheServiceSignedIn() = runBlocking {
        val user = UserId(cloud.registerAndSignIn("ada@example.com").loggedInUserId.value)
        // A settings file on a host of its own, which answers only once the profile has been asked
        // for meanwhile.
        var profile: ResponseData<*>? = null
        // Port 0 lets the system pick a free port on the loopback address.
        val settingsHost = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The handler runs while getCalculationEngineSettings is still waiting for a reply, blocks
        // on getUser, and only then answers 404 with no body (length -1).
        settingsHost.createContext("/") { exchange ->
            profile = runBlocking { cloud.remoteUsers.getUser(user) }
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        settingsHost.start()
        // The settings result is ignored; finally stops the host even if the fetch throws.
        try {
            cloud.staticConfig.getCalculationEngineSettings(URL("http://127.0.0.1:${settingsHost.address.port}/settings.json"))
        } finally {
            settingsHost.stop(0)
        }
        // The handler assigns profile before it sends its response, so it is set once the fetch
        // returns; a matching email means the request went to the service as the signed-in user.
        assertEquals("ada@example.com", success(profile as ResponseData<UserWithLicensesData>).user.email?.value)
    }

    @Test
    fun failedCallsReachTheCallerAsTheirErrorKind() = runBlocking {
        // Registers only, without signing in, so the next sign-in is the first attempt.
        cloud.register("ada@example.com", "secret-pass")
        // A wrong password yields AccessDenied with the server's message.
        val wrongPassword = cloud.signIn("ada@example.com", "wrong-pass") as FailureResponse
        assertEquals(ErrorEntity.AccessDenied::class.java, wrongPassword.error.javaClass)
        assertEquals("The user name or password is incorrect.", (wrongPassword.error as ErrorEntity.AccessDenied).message)

        // Signed in as the second user, syncing the first user's id gives AccessDenied, an unknown
        // id gives NotFound, and once the server is stopped the call gives Network.
        cloud.registerAndSignIn("bo@example.com")
        val other = cloud.server.store().userId("ada@example.com")
        val unknown = "3f0e7a4c-1b2d-4e5f-8a9b-0c1d2e3f4a5b"
        assertTrue(errorOfSync(other) is ErrorEntity.AccessDenied)
        assertTrue(errorOfSync(unknown) is ErrorEntity.NotFound)
        cloud.server.stop()
        assertTrue(errorOfSync(other) is ErrorEntity.Network)
    }

    /**
     * A successful sync makes the cast throw ClassCastException and fails the test.
     */
    private suspend fun errorOfSync(userId: String): ErrorEntity =
        (cloud.sync.sync(com.bridabex.personal.domain.entities.UserId(userId)) as FailureResponse).error
}
