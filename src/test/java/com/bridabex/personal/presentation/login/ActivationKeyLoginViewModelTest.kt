package com.bridabex.personal.presentation.login

import com.bridabex.personal.presentation.AppViewModels
import com.bridabex.personal.presentation.await
import com.bridabex.personal.presentation.common.UIError
import com.bridabex.personal.presentation.login.ActivationKeyLoginState.ActivationDone
import com.bridabex.personal.presentation.login.ActivationKeyLoginState.ActivationError
import com.bridabex.personal.presentation.login.ActivationKeyLoginState.ValidationDone
import com.bridabex.personal.presentation.login.ActivationKeyLoginState.ValidationError
import com.bridabex.personal.presentation.login.ActivationKeyLoginState.Working
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationKeyLoginViewModelTest {

    /**
     * A new AppViewModels for each test, so each has its own server and ViewModelStore, released
     * in close().
     */
    private val app = AppViewModels()
    private val viewModel = app.get(ActivationKeyLoginViewModel::class.java)

    @After
    fun close() = app.close()

    @Test
    fun aKeyIsCheckedForLengthAndCharactersHereAndThenByTheServerBeforeItsPageOpens() {
        // "AB-12" fails on length and reports its 5; "AB-12!" has 6 characters and fails only on
        // the '!'.
        viewModel.startLogin("AB-12")
        assertEquals(ValidationError.InvalidLength("AB-12", 5), viewModel.activationState.value)
        viewModel.startLogin("AB-12!")
        assertEquals(ValidationError.InvalidCharacters("AB-12!"), viewModel.activationState.value)

        viewModel.startLogin("AB-123")
        // Working is already set when startLogin returns; await then runs the main looper until
        // the server's answer replaces it.
        assertEquals(Working("AB-123"), viewModel.activationState.value)
        assertEquals(ValidationDone("AB-123"), viewModel.activationState.await { it !is Working })
        assertEquals(
            app.server.baseUrl() + "/account/activate?activationKey=AB-123",
            app.get(LoginLocationsViewModel::class.java).licenseKeyActivationUrl("AB-123")
        )

        app.server.stop()
        viewModel.startLogin("AB-123")
        // Same key, server stopped: the state ends as ActivationError carrying UIError.Network.
        val error = viewModel.activationState.await { it !is Working } as ActivationError
        assertTrue(error.error is UIError.Network)
    }

    @Test
    fun theCookiesOfTheActivationPageCompleteTheSignInOfTheirSessionsUserOnly() {
        app.register("ada@example.com", "secret-pass")
        // A service that grants the key leaves the tokens and the signed-in session as cookies.
        val form = FormBody.Builder().add("grant_type", "password").add("username", "ada@example.com")
            .add("password", "secret-pass").build()
        // Posts a password grant straight to the token endpoint; the JSON body gives the tokens,
        // and the first Set-Cookie header cut at ';' gives the session cookie as name=value.
        val (tokens, session) = OkHttpClient().newCall(
            Request.Builder().url(app.server.baseUrl() + "/oauth2/token").post(form).build()
        ).execute().use { JSONObject(it.body!!.string()) to it.header("Set-Cookie")!!.substringBefore(";") }

        // Made-up tokens with an unrelated session cookie end in AccessDenied.
        viewModel.completeLogin("x", "y", "Session=0123456789abcdef")
        assertTrue((viewModel.activationState.await { it is ActivationError } as ActivationError).error is UIError.AccessDenied)

        // reset clears the earlier ActivationError before the second attempt.
        viewModel.reset()
        viewModel.completeLogin(tokens.getString("access_token"), tokens.getString("refresh_token"), session)
        // With the user's own tokens and session cookie, activation finishes at the GDPR consent
        // step.
        assertEquals(ActivationDone.GetGDPRConsent, viewModel.activationState.await { it is ActivationDone })
    }
}
