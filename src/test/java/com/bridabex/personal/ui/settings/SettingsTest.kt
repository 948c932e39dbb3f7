package com.bridabex.personal.ui.settings

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.domain.entities.SubscriptionTypeId
import com.bridabex.personal.ui.login.StandInClient
import com.bridabex.personal.ui.login.choose
import com.bridabex.personal.ui.login.preferences
import com.bridabex.stubs.api.addPaidSubscription
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RunningApp()

    @After fun close() = app.close()

    /**
     * Text of the view with this id on the current screen.
     */
    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    @Test
    fun settingsShowTheVersionTheServerTheUserAndTheSensor() {
        // The sensor as an earlier pairing left it chosen.
        app.preferences.edit()
            .putString("DeviceAddress", "00:11:22:33:44:55").putString("DeviceName", "Chest sensor 42").commit()
        // The sensor preferences are written before sign-in, so settings must show that sensor
        // without any pairing.
        app.signInAsNewUser("ada@example.com")
        app.openSettings()
        // The user's name arrives after the screen opens, so the test waits for it before reading
        // the rest.
        app.await("user name") { text(R.id.settings_user_full_name) == "Ada Runner" }

        assertEquals("Version 3.2.241", text(R.id.settings_about_version))
        assertEquals(View.VISIBLE, app.view<View>(R.id.settings_about_api_endpoint).visibility)
        assertEquals("Server: ${app.server.baseUrl()}/", text(R.id.settings_about_api_endpoint))
        assertEquals("Chest sensor 42", text(R.id.settings_sensor_sensor_name))
        // With a sensor chosen, the placeholder for no sensor is hidden.
        assertEquals(View.GONE, app.view<View>(R.id.settings_sensor_no_selected_sensor).visibility)
    }

    @Test
    fun profileChangesGoToTheServiceAndStayOnThePhone() {
        app.signInAsNewUser("ada@example.com")
        app.openSettings()
        app.view<View>(R.id.settings_user_button_profile).performClick()
        app.awaitDestination(R.id.fullPersonalInfoFragment)
        // The form fills in asynchronously; edits made before this would be overwritten.
        app.await("profile loaded") { app.view<EditText>(R.id.full_personal_info_text_first_name_value).text.toString() == "Ada" }

        app.view<EditText>(R.id.full_personal_info_text_first_name_value).setText("Adele")
        app.choose(R.id.full_personal_info_spinner_weight, "80 kg")
        app.view<View>(R.id.full_personal_info_button_update).performClick()
        app.awaitDestination(R.id.settingsFragment)

        val details = StandInClient(app, "ada@example.com", "secret-pw1").details()
        assertEquals("Adele", details.getString("FirstName"))
        assertEquals(80_000, details.getJSONObject("CurrentPersonalData").getInt("Weightg"))
        app.await("new name in settings") { text(R.id.settings_user_full_name) == "Adele Runner" }
        app.view<View>(R.id.settings_user_button_profile).performClick()
        app.awaitDestination(R.id.fullPersonalInfoFragment)
        app.await("kept profile") { app.view<EditText>(R.id.full_personal_info_text_first_name_value).text.toString() == "Adele" }
        // Only the start of the spinner entry is compared, as the entry may carry more text after
        // the weight.
        assertTrue((app.view<Spinner>(R.id.full_personal_info_spinner_weight).selectedItem as String).startsWith("80 kg"))
    }

    @Test
    fun aProfileTheServiceRefusesIsNotSavedAndTheUserIsTold() {
        // A second account is registered first so that its e-mail is already taken.
        app.register("bo@example.com", "secret-pw2")
        app.signInAsNewUser("ada@example.com")
        app.openSettings()
        app.view<View>(R.id.settings_user_button_profile).performClick()
        app.awaitDestination(R.id.fullPersonalInfoFragment)
        app.await("profile loaded") { app.view<EditText>(R.id.full_personal_info_text_email_value).text.toString() == "ada@example.com" }

        // Changing the e-mail to the other account's is what the service refuses.
        app.view<EditText>(R.id.full_personal_info_text_email_value).setText("bo@example.com")
        app.view<View>(R.id.full_personal_info_button_update).performClick()
        app.awaitText(app.string(R.string.full_personal_info_updating_failed_dialog_title))

        app.tap(app.string(R.string.button_ok))
        // After the dialog the user stays on the profile screen rather than going back to
        // settings.
        assertEquals(R.id.fullPersonalInfoFragment, app.destination)
        assertEquals("ada@example.com", StandInClient(app, "ada@example.com", "secret-pw1").details().getString("Email"))
    }

    @Test
    fun subscriptionsListWhatTheLastSyncBrought() {
        app.signInAsNewUser("ada@example.com")
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The premium subscription runs 30 more days; the basic one ended an hour ago, and both
        // started a day ago.
        app.server.store().addPaidSubscription("ada@example.com", SubscriptionTypeId.personalPremium.value, false, now.plusDays(30))
        app.server.store().addPaidSubscription("ada@example.com", SubscriptionTypeId.personalBasic.value, false, now.minusHours(1))
        // The subscriptions reach the app only through a sync.
        app.syncNow()

        app.openSettings()
        app.view<View>(R.id.settings_user_button_subscriptions).performClick()
        app.awaitDestination(R.id.subscriptionsFragment)
        val list = app.view<RecyclerView>(R.id.subscriptions_list)
        // Rows bind after the screen opens, so the test waits until both are laid out.
        app.await("two rows") { list.childCount == 2 }

        val rows = (0 until list.childCount).map { row ->
            fun text(id: Int) = list.getChildAt(row).findViewById<TextView>(id).let { if (it.isShown) it.text.toString() else "" }
            listOf(R.id.subscription_name, R.id.subscription_days_left, R.id.subscription_expired, R.id.subscription_type, R.id.subscription_valid_value)
                .joinToString(" | ") { text(it) }
        }.sorted()
        val day = DateTimeFormatter.ofPattern("d MMM yyyy")
        // Both rows' periods start a day before now, as addPaidSubscription sets the start.
        val start = now.minusDays(1).format(day)
        assertEquals(listOf(
            "Personal Basic | Expired | Expired on ${now.minusHours(1).format(day)} | Fixed term | $start - ${now.minusHours(1).format(day)}",
            "Personal Premium | 29 days left |  | Fixed term | $start - ${now.plusDays(30).format(day)}",
        ), rows)
    }
}
