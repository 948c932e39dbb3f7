package com.bridabex.personal.ui.login

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.injection.LocalDataModule
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** The steps of a sign-in as a user takes them, on the running app. */

val RunningApp.preferences get() = app.getSharedPreferences(LocalDataModule.SHARED_PREFERENCES_NAME, 0)

/** From the onboarding screen to the sign-in screen. */
fun RunningApp.openSignIn() {
    awaitDestination(R.id.splashFragment)
    tap(string(R.string.splash_button_start))
    awaitDestination(R.id.loginFragment)
}

/** Fills in the sign-in screen and taps its button. */
fun RunningApp.signIn(email: String, password: String, rememberMe: Boolean = false) {
    view<EditText>(R.id.input_login_email).setText(email)
    view<EditText>(R.id.input_login_password).setText(password)
    view<SwitchCompat>(R.id.switch_login_remember).isChecked = rememberMe
    view<Button>(R.id.button_login).performClick()
    idle()
}

/** Ticks both consent boxes and continues. */
fun RunningApp.giveConsent() {
    awaitDestination(R.id.generalDataProtectionRegulationFragment)
    view<CheckBox>(R.id.general_data_protection_regulation_checkbox_terms_and_conditions).performClick()
    view<CheckBox>(R.id.general_data_protection_regulation_checkBox_privacy_policy).performClick()
    view<Button>(R.id.general_data_protection_regulation_button_confirm).performClick()
    awaitDestination(R.id.personalInfoFragment)
}

/**
 * Waits for the personal data screen to show the birth date the service holds (every account the
 * tests register is born on 2 April 1990). Its progress overlay is no sign: under Robolectric a
 * spinner reports a selection at once, and the edit it makes ends the loading state early.
 */
fun RunningApp.awaitPersonalData() {
    awaitDestination(R.id.personalInfoFragment)
    awaitText("Apr 2, 1990")
}

/** The first sign-in of a registered user, through consent and personal data to the main screen. */
fun RunningApp.signInFirstTime(email: String, password: String, rememberMe: Boolean = false) {
    openSignIn()
    signIn(email, password, rememberMe)
    finishFirstSignIn()
}

/** Registers the account on the stand-in and signs it in from the app's start, the first time. */
fun RunningApp.signInNewUser(email: String, password: String = "secret-pass") {
    register(email, password)
    launch()
    signInFirstTime(email, password)
}

/** After a first sign-in: consent, the personal data as the service holds them saved, the main screen. */
fun RunningApp.finishFirstSignIn() {
    giveConsent()
    awaitPersonalData()
    view<Button>(R.id.personal_info_button_update).performClick()
    idle()
    if (dialog != null) tap(string(R.string.button_yes))
    awaitDestination(R.id.mainFragment)
}

/** The service's answer as its own client gets it: token, then the call with it. */
class StandInClient(private val app: RunningApp, email: String, password: String) {
    private val http = OkHttpClient()
    private val token = http.newCall(
        Request.Builder().url(app.server.baseUrl() + "/oauth2/token").post(
            FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build()
        ).build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    private val userId: String = app.server.store().userId(email)

    fun details(): JSONObject = http.newCall(
        Request.Builder().url(app.server.baseUrl() + "/api/user/$userId/ShowDetails").header("Authorization", "Bearer $token").build()
    ).execute().use { JSONObject(it.body!!.string()) }
}

/** Picks the entry of a spinner whose label starts with the text, as a user picks it from the list. */
fun RunningApp.choose(spinnerId: Int, label: String) {
    val spinner = view<Spinner>(spinnerId)
    spinner.setSelection((0 until spinner.adapter.count).first { (spinner.adapter.getItem(it) as String).startsWith(label) })
    idle()
}

/** Closes the app's screen and starts it again from the launcher, or from a deep link. */
fun RunningApp.restart(deepLink: String? = null) {
    controller.pause().stop().destroy()
    launch(deepLink)
}

fun configureLink(baseUrl: String) = "https://app.bridabex.com/mobile/configure?apiBaseUrl=" + android.net.Uri.encode(baseUrl)

/** Rows in one of the app's local tables. */
fun RunningApp.rows(table: String): Int =
    android.database.sqlite.SQLiteDatabase.openDatabase(
        app.getDatabasePath(com.bridabex.personal.data.cache.room.ApplicationDatabase.DATABASE_NAME).path, null,
        android.database.sqlite.SQLiteDatabase.OPEN_READONLY
    ).use { db -> db.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }
