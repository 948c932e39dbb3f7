/*
 * Runs the app's sign-in screens against the test server. The first test starts from a configure
 * link with no stored base URL, then goes through consent and personal data in imperial units. It
 * reads back what the server stored through a separate HTTP client. The second test checks that an
 * empty password is refused on the screen, while a wrong one shows the server's message. The third
 * signs out with remember-me on, then checks that local data is cleared, the fields are filled in
 * again and the consent step is skipped.
 */
package com.bridabex.personal.ui.login

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.main.ecg
import com.bridabex.personal.ui.settings.chooseFromMainMenu
import com.bridabex.stubs.api.addPaidSubscription
import java.time.OffsetDateTime
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = RunningApp()
    /**
     * Subscription id passed to the store by each test that gives the user a paid subscription.
     */
    private val subscription = "78d569b6-3e93-432c-9dda-2f719b982ad8"

    @After fun close() = app.close()

    @Test
    fun afterTheConfigureLinkAFirstSignInTakesConsentAndPersonalDataThenShowsTheUsersData() {
        // With the stored base URL removed, the server address the app uses comes from the
        // configure link launched below.
        app.preferences.edit().remove("ApiBaseUrl").commit()
        app.register("ada@example.com", "secret-pass")
        app.server.store().addPaidSubscription("ada@example.com", subscription, false, null)
        app.server.store().addMeasuredAssessment("ada@example.com", OffsetDateTime.parse("2026-03-05T07:30:00Z"), ecg(60), null)
        // The client gets its token here, when it is built. The details fetched at the end then
        // show what the server holds after the app's update.
        val service = StandInClient(app, "ada@example.com", "secret-pass")

        app.launch(configureLink(app.server.baseUrl()))
        app.openSignIn()
        app.signIn("ada@example.com", "secret-pass")

        app.awaitDestination(R.id.generalDataProtectionRegulationFragment)
        val confirm = app.view<Button>(R.id.general_data_protection_regulation_button_confirm)
        app.view<CheckBox>(R.id.general_data_protection_regulation_checkbox_terms_and_conditions).performClick()
        // Confirm stays disabled with only the terms box ticked; it needs both boxes.
        assertFalse("one box is not enough", confirm.isEnabled)
        app.view<CheckBox>(R.id.general_data_protection_regulation_checkBox_privacy_policy).performClick()
        confirm.performClick()

        app.awaitPersonalData()
        app.choose(R.id.personal_info_spinner_gender, app.string(R.string.personal_info_gender_male))
        // Units are chosen before weight and height, so those spinners list imperial labels.
        // choose matches "100 lbs" and "5' 10.9\"" by the start of each label.
        app.choose(R.id.personal_info_spinner_units, app.string(R.string.personal_info_units_imperial))
        app.choose(R.id.personal_info_spinner_weight, "100 lbs")
        app.choose(R.id.personal_info_spinner_height, "5' 10.9\"")
        app.view<View>(R.id.personal_info_view_date_of_birth).performClick()
        (app.dialog as DatePickerDialog).run {
            // DatePicker months count from zero, so 5 is June; the DOB check below expects
            // 1985-06-15.
            updateDate(1985, 5, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.idle()
        app.view<Button>(R.id.personal_info_button_update).performClick()

        app.awaitDestination(R.id.mainFragment)
        app.awaitText("Thu 5 Mar 2026 07:30")
        with(service.details()) {
            assertEquals("M", getString("Gender"))
            assertEquals("IMPERIAL", getString("Units"))
            assertTrue(getString("DOB"), getString("DOB").startsWith("1985-06-15"))
            // The server holds weight in grams. Dividing by 453.59237 grams per pound and rounding
            // gives back the 100 lbs chosen, even if the stored grams are not an exact pound
            // count.
            assertEquals(100, (getJSONObject("CurrentPersonalData").getInt("Weightg") / 453.59237).roundToInt())
            // 5' 10.9" is 70.9 inches, about 1800.9 mm. The server holds 1800, the same 180 cm the
            // metric screen pairs with that height.
            assertEquals(1800, getJSONObject("CurrentPersonalData").getInt("Heightmm"))
        }
    }

    @Test
    fun anEmptyPasswordIsRefusedHereAndAWrongOneShowsTheServersError() {
        app.register("ada@example.com", "secret-pass")
        app.launch()
        app.openSignIn()

        app.signIn("ada@example.com", "")
        // An empty password is refused before any request, so the message is checked right after
        // signIn's idle, with no waiting.
        assertTrue(app.screenText(), app.shows(app.string(R.string.login_text_error_invalid_password)))

        app.signIn("ada@example.com", "wrong-pass")
        // A wrong password reaches the server, whose message is shown as it comes. The app stays
        // on the login screen.
        app.awaitText("The user name or password is incorrect.")
        assertEquals(R.id.loginFragment, app.destination)
    }

    @Test
    fun signOutClearsTheUsersDataAndTheNextSignInIsFilledInAndSkipsTheConsent() {
        app.register("ada@example.com", "secret-pass")
        app.server.store().addPaidSubscription("ada@example.com", subscription, false, null)
        app.server.store().addMeasuredAssessment("ada@example.com", OffsetDateTime.parse("2026-03-05T07:30:00Z"), ecg(60), null)
        app.launch()
        // rememberMe = true is what fills in the email and password on the next visit to the
        // sign-in screen.
        app.signInFirstTime("ada@example.com", "secret-pass", rememberMe = true)
        // The test waits for the assessment to reach the local database, so the zero count after
        // sign-out shows the sign-out removed it, not that it never arrived.
        app.await("assessment synced") { app.rows("assessment") == 1 }

        app.chooseFromMainMenu(R.id.menu_main_logout)
        app.tap(app.string(R.string.button_yes))
        app.awaitDestination(R.id.splashFragment)
        app.await("local data cleared") { app.rows("assessment") == 0 && app.rows("user") == 0 }
        assertFalse(app.preferences.contains("AuthorizationAccessToken"))

        app.tap(app.string(R.string.splash_button_start))
        app.awaitDestination(R.id.loginFragment)
        app.await("remembered sign-in") { app.view<EditText>(R.id.input_login_email).text.toString() == "ada@example.com" }
        assertEquals("secret-pass", app.view<EditText>(R.id.input_login_password).text.toString())
        assertTrue(app.view<SwitchCompat>(R.id.switch_login_remember).isChecked)
        // Signs in with the fields as they were filled in, the remembered email and password.
        app.view<Button>(R.id.button_login).performClick()

        app.awaitPersonalData()
        app.view<Button>(R.id.personal_info_button_update).performClick()
        app.idle()
        // finishFirstSignIn answers a dialog after the update when one appears. Here none may
        // appear, as this account has already been through its first sign-in.
        assertEquals("no first-sign-in questions", null, app.dialog)
        app.awaitDestination(R.id.mainFragment)
    }
}
