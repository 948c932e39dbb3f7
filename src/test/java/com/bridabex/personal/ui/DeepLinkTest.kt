/*
 * Drives the running app with deep links that change who is signed in or which server it talks to.
 * The support link test sets up a user with a subscription and one assessment, plus an admin. It
 * signs the admin in, then restarts on a link carrying the user's id. It expects a sign-out and an
 * admin login prompt naming that id, and after the admin signs in, the user's assessment and a
 * warning. The configure link test checks that a link without a scheme leaves the session alone,
 * while one naming a second server signs out and sends sign-in there.
 */
package com.bridabex.personal.ui

import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.configureLink
import com.bridabex.personal.ui.login.finishFirstSignIn
import com.bridabex.personal.ui.login.openSignIn
import com.bridabex.personal.ui.login.preferences
import com.bridabex.personal.register
import com.bridabex.personal.ui.login.restart
import com.bridabex.personal.ui.login.signIn
import com.bridabex.personal.ui.login.signInFirstTime
import com.bridabex.personal.ui.main.ecg
import com.bridabex.stubs.api.CloudApiServer
import com.bridabex.stubs.api.addPaidSubscription
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun theSupportLinkSignsOutAndSignsTheAdminInAsTheUserWithAWarning() {
        app.register("ada@example.com", "secret-pass")
        app.server.store().addPaidSubscription("ada@example.com", "78d569b6-3e93-432c-9dda-2f719b982ad8", false, null)
        app.server.store().addMeasuredAssessment("ada@example.com", OffsetDateTime.parse("2026-03-05T07:30:00Z"), ecg(60), null)
        // The id is read from the store because both the link and the expected prompt text carry
        // it.
        val ada = app.server.store().userId("ada@example.com")
        app.register("admin@example.com", "admin-pass")
        app.server.store().grantAdmin("admin@example.com")
        app.launch()
        app.signInFirstTime("admin@example.com", "admin-pass")

        app.restart("https://app.bridabex.com/mobile/login/user/$ada")
        app.awaitDestination(R.id.loginFragment)
        // The stored access token is how "signed in" is judged throughout these tests.
        assertFalse("signed out", app.preferences.contains("AuthorizationAccessToken"))
        assertTrue(app.screenText(), app.shows(app.string(R.string.login_text_admin_login, ada)))

        app.signIn("admin@example.com", "admin-pass")
        app.finishFirstSignIn()
        // The admin has no assessments of their own, so this time on screen means the admin is
        // seeing the user's data.
        app.awaitText("Thu 5 Mar 2026 07:30")
        assertTrue(app.screenText(), app.shows(app.string(R.string.warning_using_as_other_user)))
    }

    @Test
    fun theConfigureLinkSignsOutAndTheAppTalksToTheNewServerFromThenOn() {
        app.register("ada@example.com", "secret-pass")
        app.launch()
        app.signInFirstTime("ada@example.com", "secret-pass")
        // A link with a mistyped address, here without its scheme, changes nothing.
        app.restart(configureLink("app.example.com"))
        app.awaitDestination(R.id.mainFragment)
        assertTrue("still signed in", app.preferences.contains("AuthorizationAccessToken"))

        // A second server, stopped in finally so a failing assertion does not leave it running.
        val next = CloudApiServer().start()
        try {
            // bo exists only on the new server, so reaching the consent screen as bo shows the
            // app's requests now go there.
            next.register("bo@example.com", "bo-secret-pass")
            app.restart(configureLink(next.baseUrl()))
            app.awaitDestination(R.id.splashFragment)
            assertFalse("signed out", app.preferences.contains("AuthorizationAccessToken"))

            app.openSignIn()
            app.signIn("bo@example.com", "bo-secret-pass")
            app.awaitDestination(R.id.generalDataProtectionRegulationFragment)
        } finally {
            next.stop()
        }
    }
}
