/*
 * Checks where a restart lands, depending on how far the signed-in user got. A user who stopped at
 * the consent screen is signed out on the next start. One who finished the first sign-in starts on
 * the main screen.
 */
package com.bridabex.personal.ui

import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.openSignIn
import com.bridabex.personal.ui.login.preferences
import com.bridabex.personal.ui.login.restart
import com.bridabex.personal.ui.login.signIn
import com.bridabex.personal.ui.login.signInFirstTime
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartUpRoutingTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    @Test
    fun aSignedInUserWithoutCompleteSetUpIsSignedOutAtTheStartAndOneWithItStartsOnTheMainScreen() {
        app.register("ada@example.com", "secret-pass")
        app.launch()
        app.openSignIn()
        app.signIn("ada@example.com", "secret-pass")
        app.awaitDestination(R.id.generalDataProtectionRegulationFragment)

        app.restart()
        app.awaitDestination(R.id.splashFragment)
        // The token's removal is polled rather than checked once, since it need not be gone by the
        // time the splash screen shows.
        app.await("signed out") { !app.preferences.contains("AuthorizationAccessToken") }

        app.signInFirstTime("ada@example.com", "secret-pass")
        app.restart()
        app.awaitDestination(R.id.mainFragment)
    }
}
