/*
 * Runs whole measurements from the dashboard through the start, sensor and measurement screens,
 * with a simulated sensor on a simulated phone. It checks what the app shows, speaks, beeps,
 * notifies and uploads. The sensor drives time: advanceSeconds moves it, awaitWhile is given it
 * for each wait, and the listed instrumented packages read that clock. Tests keep one order: sign
 * in, wait for the first sync to end, openStartScreen, pairFromStartScreen the first time, then
 * startMeasuring. The keep-alive notification's text and the text-to-speech shadow record the
 * app's state and voice guidance.
 */
package com.bridabex.personal.ui.measurement

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.domain.entities.SubscriptionTypeId
import com.bridabex.personal.ui.login.signInFirstTime
import com.bridabex.personal.ui.login.signInNewUser
import com.bridabex.stubs.api.addPaidSubscription
import com.bridabex.stubs.sensor.SimulatedSensor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToneGenerator

/**
 * Measurements from the app's start with the sensor stand-in. The progress calculators and the
 * signal-quality detector read the wall clock (System.currentTimeMillis, threeten's Instant.now):
 * instrumented here, they read Robolectric's clock, which sensor time moves, so a measurement of
 * four minutes takes seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bridabex.personal.domain.entities", "org.threeten.bp"])
class MeasurementTest {
    private val app = RunningApp()
    /**
     * A var, so a test can swap in a phone with Bluetooth, the location service or location access
     * off before signing in.
     */
    private var phone = Phone()
    /**
     * The sensor is built on the application of the phone made here.
     */
    private var sensor = SimulatedSensor(phone.app)

    @After fun close() = app.close()

    private fun string(id: Int, vararg args: Any) = app.string(id, *args)

    /** The keep-alive notification's text, null when it is not showing. */
    private fun keepAlive(): String? = shadowOf(phone.app.getSystemService(NotificationManager::class.java)).allNotifications
        .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == string(R.string.keep_alive_service_notification_title) }
        ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    /**
     * The texts spoken so far by the newest text-to-speech instance; the list is empty when no
     * instance has been created.
     */
    private fun spoken(): List<String> =
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList } ?: emptyList()

    /**
     * Registers, gives the account a paid personal subscription with or without Omega, launches
     * the app and signs in for the first time. It does not wait for the sync that follows.
     */
    private fun signInWithSubscription(withOmega: Boolean) {
        app.register(EMAIL, "secret-pass")
        app.server.store().addPaidSubscription(EMAIL, SubscriptionTypeId.personal.value, withOmega, null)
        app.launch()
        app.signInFirstTime(EMAIL, "secret-pass")
    }

    /**
     * The user looks at the dashboard for a moment before tapping Measure: its measuring rights
     * load from the local store after it shows, and a tap before that finds none.
     */
    private fun tapMeasure(button: Int = R.id.no_visible_assessments_button_measure) {
        val shown = System.currentTimeMillis()
        // System.currentTimeMillis reads Robolectric's clock here, so the wait ends only after
        // more than 500 ms of that clock have passed.
        app.awaitWhile(sensor, "a look at the dashboard") { System.currentTimeMillis() - shown > 500 }
        app.view<View>(button).performClick()
    }

    /** From the dashboard to the start screen. */
    private fun openStartScreen() {
        tapMeasure()
        // The start screen creates the text-to-speech instance that is answered below.
        app.awaitDestination(R.id.startMeasurementFragment)
        // The text-to-speech engine answers that it is ready.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    private fun pairFromStartScreen() {
        app.awaitText(string(R.string.start_measurement_sensor_not_paired_button_pair_sensor))
        app.tap(string(R.string.start_measurement_sensor_not_paired_button_pair_sensor))
        app.awaitDestination(R.id.sensorFragment)
        // 0.2 s of sensor time passes before the first row of the sensor list is tapped.
        sensor.advanceSeconds(0.2)
        app.view<RecyclerView>(R.id.sensors_recycler_view_sensors).getChildAt(0).performClick()
        // Choosing the sensor brings the app back to the start screen.
        app.awaitWhile(sensor, "back at the start screen") { app.destination == R.id.startMeasurementFragment }
    }

    private fun startMeasuring() {
        // Start stays disabled until the screen is ready to measure, so the test waits for it.
        app.awaitWhile(sensor, "start enabled") { app.view<View>(R.id.button_start).isEnabled }
        app.view<View>(R.id.button_start).performClick()
        app.awaitDestination(R.id.measurementFragment)
    }

    @Test
    fun withoutSubscriptionTheAppOffersATrialInsteadOfMeasuring() {
        app.signInNewUser(EMAIL)
        // The first sync has ended once the keep-alive notification is gone and the no-assessments
        // Measure button shows.
        app.awaitWhile(sensor, "first sync") { keepAlive() == null && app.view<View>(R.id.no_visible_assessments_button_measure).isShown }
        tapMeasure()
        // Without a subscription, Measure leads to the trial dialog instead of the start screen.
        app.awaitDestination(R.id.startTrialDialogFragment)
        assertTrue(app.screenText(), app.shows(string(R.string.start_trial_text)))
    }

    @Test
    fun aFullMeasurementIsSavedUploadedAndItsAssessmentShownAndTheUserMayStopTheNext() {
        signInWithSubscription(withOmega = true)
        // The sync after signing in brings the subscription down, under the keep-alive notification.
        synchronized(app.server.store()) {
            // Any code that synchronizes on the same store waits until this block ends, while the
            // test waits for the syncing message.
            app.awaitWhile(sensor, "sync notification") { keepAlive() == string(R.string.keep_alive_service_notification_message_syncing) }
        }
        app.awaitWhile(sensor, "sync done") { keepAlive() == null }

        openStartScreen()
        pairFromStartScreen()
        // Once the sensor is paired, the keep-alive message turns to ready to measure. The start
        // screen shows the sensor's 60 bpm, its 87% battery and a connected Omega column.
        app.awaitWhile(sensor, "ready") { keepAlive() == string(R.string.keep_alive_service_notification_message_ready_to_measure) }
        assertEquals("60 bpm", app.view<TextView>(R.id.start_measurement_ecg_heart_rate_text).text.toString())
        assertEquals("87%", app.view<TextView>(R.id.start_measurement_ecg_battery_text).text.toString())
        assertEquals(string(R.string.start_measurement_sensor_connected),
            app.view<TextView>(R.id.start_measurement_omega_state_text).text.toString())

        startMeasuring()
        sensor.advanceSeconds(120.0)
        // At 120 s only the start announcement has been spoken.
        assertEquals(listOf(string(R.string.measurement_voice_guidance_measurement_start)), spoken())
        // Both titles are formatted with a number, 54 for ECG and 49 for Omega at this point; the
        // keep-alive message carries the same 49.
        assertEquals(string(R.string.measurement_ecg_title, 54), app.view<TextView>(R.id.measurement_ecg_signal_title).text.toString())
        assertEquals(string(R.string.measurement_omega_title, 49), app.view<TextView>(R.id.measurement_omega_signal_title).text.toString())
        assertEquals(string(R.string.keep_alive_service_notification_message_measurement_running, 49), keepAlive())
        assertEquals("60 bpm", app.view<TextView>(R.id.measurement_ecg_heart_rate_text).text.toString())
        assertTrue(app.view<TextView>(R.id.measurement_omega_value_text).text.endsWith("mV"))
        // A clean signal: the ECG view at full opacity, the Omega view shown and no noise warning.
        assertEquals(1f, app.view<View>(R.id.view_ecg).alpha)
        assertEquals(View.VISIBLE, app.view<View>(R.id.view_omega).visibility)
        assertEquals(View.GONE, app.view<View>(R.id.measurement_noise_warning).visibility)

        // 120 + 130 = 250 s, which is past the 245 s at which both recordings are complete, so the
        // completed screen opens.
        sensor.advanceSeconds(130.0)
        app.awaitDestination(R.id.measurementCompletedFragment)
        assertEquals(string(R.string.measurement_voice_guidance_measurement_completed), spoken().last())
        val weight = app.view<Spinner>(R.id.spinner_weight)
        // The weight spinner starts at 75 kg; only the part before " /" is compared.
        assertEquals("75 kg", weight.selectedItem.toString().substringBefore(" /"))
        // Five items back: the upload then carries SubjectWeight=72500, which is 72.5 kg in grams,
        // so each item is half a kilogram.
        weight.setSelection(weight.selectedItemPosition - 5)
        app.view<EditText>(R.id.input_notes).setText("Slept well")
        app.view<View>(R.id.radio_button_after_exercise).performClick()
        app.view<View>(R.id.button_save).performClick()

        app.awaitWhile(sensor, "dashboard") { app.destination == R.id.mainFragment }
        // The keep-alive notification is gone once the app is back on the dashboard.
        assertNull(keepAlive())
        // Collected after the stabilising phases (ECG 90 s, Omega 5 s) until both are complete (Omega
        // at 245 s), at 500 and 10 samples a second.
        val upload = app.server.store().uploads().single()
        // ECG runs from 90 s to 245 s: 155 s at 500 a second gives 77500 samples, checked within a
        // second either way (77000 to 78000).
        assertTrue("${upload.ecgSamples}", upload.ecgSamples in 154 * 500..156 * 500)
        // Omega runs from 5 s to 245 s: 240 s at 10 a second gives 2400 samples, checked within 10
        // either way.
        assertTrue("${upload.omegaSamples}", upload.omegaSamples in 2390..2410)
        val uploaded = upload.json.toString()
        // The upload's JSON as text must hold the weight, the note as a Comment entry and the
        // after-training tag.
        assertTrue(uploaded, uploaded.contains("SubjectWeight=72500") && uploaded.contains("{Name=Comment, Value=Slept well}") &&
            uploaded.contains("AssessmentTagAfter"))
        // The new assessment then shows on the dashboard as based on ECG and DC and tagged after
        // training.
        app.awaitText(string(R.string.windows_of_trainability_assessment_based_on_ecg_and_dc_measurement))
        assertTrue(app.screenText(), app.shows(string(R.string.windows_of_trainability_assessment_after_training)))

        // Measuring again (a measurement tagged before or after training asks for no pause); stopped
        // by the user, nothing is kept.
        tapMeasure(R.id.button_measure)
        // The Measure button of a dashboard with assessments leads straight to the start screen.
        app.awaitDestination(R.id.startMeasurementFragment)
        startMeasuring()
        sensor.advanceSeconds(5.0)
        // Cancel after 5 s asks for confirmation, and Yes ends the measurement.
        app.tap(string(R.string.button_cancel))
        app.awaitText(string(R.string.measurement_cancel_measurement_title))
        app.tap(string(R.string.button_yes))
        app.awaitWhile(sensor, "dashboard") { app.destination == R.id.mainFragment }
        assertNull(keepAlive())
        // There is still one upload, so the stopped measurement sent nothing.
        assertEquals(1, app.server.store().uploads().size)
    }

    @Test
    fun aNoisySignalWarnsThenCancelsAndALostSensorFailsTheMeasurement() {
        signInWithSubscription(withOmega = false)
        app.awaitWhile(sensor, "first sync") { keepAlive() == null && app.view<View>(R.id.no_visible_assessments_button_measure).isShown }
        openStartScreen()
        pairFromStartScreen()
        startMeasuring()

        // Over the warning level for more than 10 s: a warning, shown and spoken.
        sensor.noiseLevel = 18
        // 20 s at level 18 passes the warning's 10 s.
        sensor.advanceSeconds(20.0)
        assertEquals(View.VISIBLE, app.view<View>(R.id.measurement_noise_warning).visibility)
        assertEquals(string(R.string.measurement_voice_guidance_noise_warning), spoken().last())
        // Over the cancelling level for more than 10 s: the measurement fails.
        sensor.noiseLevel = 30
        // 12 s at level 30 passes the cancelling 10 s; the failure is shown and spoken.
        sensor.advanceSeconds(12.0)
        assertTrue(app.screenText(), app.shows(string(R.string.measurement_too_noisy_ecg_signal)))
        assertEquals(string(R.string.measurement_voice_guidance_measurement_failed), spoken().last())
        // OK returns to the dashboard, and the keep-alive notification goes.
        app.tap(string(R.string.button_ok))
        app.awaitDestination(R.id.mainFragment)
        assertNull(keepAlive())

        // Without voice guidance the app beeps; the sensor goes out of reach.
        sensor.noiseLevel = 3
        // The noise is back at level 3, so the next measurement is clean; no pairing step comes
        // before starting.
        openStartScreen()
        // Turns voice guidance off through the toolbar menu item.
        app.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.measurement_menu_voice_guidance, 0)
        startMeasuring()
        sensor.advanceSeconds(10.0)
        val spokenBefore = spoken()
        // After 10 s one tone has played in place of speech.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        sensor.lose()
        // Within a second of the loss, the disconnection shows, nothing more is spoken and a
        // second tone plays.
        sensor.advanceSeconds(1.0)
        assertTrue(app.screenText(), app.shows(string(R.string.measurement_sensor_disconnected)))
        assertEquals(spokenBefore, spoken())
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size)
        app.tap(string(R.string.button_ok))
        app.awaitDestination(R.id.mainFragment)
    }

    @Test
    fun aDetachedOmegaElectrodeOrLostEcgPacketsFailTheMeasurement() {
        signInWithSubscription(withOmega = true)
        app.awaitWhile(sensor, "first sync") { keepAlive() == null && app.view<View>(R.id.no_visible_assessments_button_measure).isShown }
        // Electrodes off the skin: the Omega column asks for its cables; on the skin it connects.
        sensor.omegaMillivolts = 100.0
        // At 100 mV the electrodes count as off the skin.
        openStartScreen()
        pairFromStartScreen()
        // Start is enabled for the ECG even while the Omega column asks for its cables.
        app.awaitWhile(sensor, "ready to measure ECG") { app.view<View>(R.id.button_start).isEnabled }
        assertEquals(string(R.string.start_measurement_sensor_omega_connect_cables), text(R.id.start_measurement_omega_state_desc_text))
        sensor.omegaMillivolts = 25.0
        app.awaitWhile(sensor, "Omega connected") { text(R.id.start_measurement_omega_state_text) == string(R.string.start_measurement_sensor_connected) }
        startMeasuring()
        sensor.advanceSeconds(10.0)
        // 10 s into the measurement, the Omega value goes back to 100 mV; a second later the
        // electrode failure shows.
        sensor.omegaMillivolts = 100.0
        sensor.advanceSeconds(1.0)
        assertTrue(app.screenText(), app.shows(string(R.string.measurement_omega_electrode_disconnected)))
        app.tap(string(R.string.button_ok))
        app.awaitDestination(R.id.mainFragment)

        // Packets are lost while the user is asked whether to cancel; answered no, the failure shows.
        sensor.omegaMillivolts = 25.0
        // The electrodes are on again, and no pairing step comes before measuring.
        openStartScreen()
        startMeasuring()
        sensor.advanceSeconds(10.0)
        app.tap(string(R.string.button_cancel))
        app.awaitText(string(R.string.measurement_cancel_measurement_title))
        // ECG packets are lost while the cancel question is open; answering no brings up the
        // invalid data failure.
        sensor.losingEcgPackets = true
        sensor.advanceSeconds(1.0)
        app.tap(string(R.string.button_no))
        assertTrue(app.screenText(), app.shows(string(R.string.measurement_invalid_ecg_data)))
    }

    @Test
    fun theStartScreenShowsWhatBluetoothLacksAndItsButtonsGoWhereItIsGiven() {
        // All three are missing before sign-in: Bluetooth off, the location service off and
        // location access not granted.
        phone = Phone(bluetoothOn = false, locationOn = false, locationAllowed = false)
        signInWithSubscription(withOmega = false)
        app.awaitWhile(sensor, "first sync") { keepAlive() == null && app.view<View>(R.id.no_visible_assessments_button_measure).isShown }
        openStartScreen()
        // Robolectric's shadow of the activity records permission requests and started activities.
        val activity = shadowOf(app.activity)

        // The screen asks for location access; declined, it may ask again, and it is allowed.
        shadowOf(phone.app.packageManager).setShouldShowRequestPermissionRationale(Phone.LOCATION, true)
        // Answers the last permission request as denied. With the rationale flag set, the
        // soft-denied banner shows and the keep-alive message says so.
        app.activity.onRequestPermissionsResult(activity.lastRequestedPermission.requestCode, arrayOf(Phone.LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        app.awaitText(string(R.string.banner_location_permission_soft_denied_text))
        assertEquals(string(R.string.keep_alive_service_notification_message_location_permission_denied), keepAlive())
        // The banner's button asks again; this time access is granted and the answer is reported.
        app.tap(string(R.string.banner_location_permission_soft_denied_button))
        shadowOf(phone.app).grantPermissions(Phone.LOCATION)
        app.activity.onRequestPermissionsResult(activity.lastRequestedPermission.requestCode, arrayOf(Phone.LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        app.awaitText(string(R.string.banner_bluetooth_disabled_text))
        app.tap(string(R.string.banner_bluetooth_disabled_button))
        // The Bluetooth banner's button asks the system to turn Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, activity.nextStartedActivityForResult.intent.action)
        phone.bluetooth(true)

        app.awaitText(string(R.string.banner_location_service_disabled_text))
        app.tap(string(R.string.banner_location_service_disabled_button))
        // The location-service banner opens the location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, activity.nextStartedActivity.action)
        phone.location(true)

        // All there: the next thing missing is a paired sensor.
        app.awaitText(string(R.string.start_measurement_sensor_not_paired_text))
    }

    private companion object {
        /**
         * The account that every test in this class registers and signs in with.
         */
        const val EMAIL = "ada@example.com"
    }
}
