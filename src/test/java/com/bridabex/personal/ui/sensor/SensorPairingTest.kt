/*
 * Tests the sensor selection screen on the running app, reached from settings after a new user
 * signs in. Each test first builds a Phone, which sets the clock, the Bluetooth LE feature,
 * Bluetooth, location and the location permission. Simulated sensors then advertise as their own
 * time is advanced. The first test checks the listed rows and their signal icons, then that a
 * tapped sensor is paired and is the one settings show. The second test expects one banner at a
 * time, in the order location permission, location service, Bluetooth, each button starting the
 * matching system request, until scanning starts.
 */
package com.bridabex.personal.ui.sensor

import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.personal.R
import com.bridabex.personal.RunningApp
import com.bridabex.personal.ui.login.signInNewUser
import com.bridabex.personal.ui.measurement.Phone
import com.bridabex.personal.ui.measurement.Phone.Companion.LOCATION
import com.bridabex.personal.ui.settings.openSettings
import com.bridabex.stubs.sensor.SimulatedSensor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SensorPairingTest {
    /**
     * A fresh running app for each test, closed after it so no state carries into the next test.
     */
    private val app = RunningApp()

    @After fun close() = app.close()

    /**
     * Goes from the main menu to settings, then to the sensor screen, and waits until navigation
     * has arrived there before any row is read.
     */
    private fun openSensorScreen() {
        app.openSettings()
        app.tap(app.string(R.string.settings_sensor_button_select_sensor))
        app.awaitDestination(R.id.sensorFragment)
    }

    /** Name and signal icon of each sensor row. */
    private fun listedSensors(): List<Pair<String, Int>> {
        // Reads only the rows laid out as children of the list, so a row scrolled out of view
        // would not be counted.
        val list = app.view<RecyclerView>(R.id.sensors_recycler_view_sensors)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val rssi = row.findViewById<ImageView>(R.id.image_sensor_rssi)
            // Every listed row must show its signal icon; the pair then takes the drawable
            // resource id Robolectric recorded for that icon.
            assertEquals(View.VISIBLE, rssi.visibility)
            row.findViewById<TextView>(R.id.text_sensor_name).text.toString() to shadowOf(rssi.drawable).createdFromResId
        }
    }

    @Test
    fun theScanListsSensorsWithTheirSignalAndTheChosenOneIsKept() {
        // The phone comes before the sensors and the sign-in, since its set-up moves the clock and
        // grants the permission the scan needs.
        val phone = Phone()
        // The test expects -55 to show the four-bar icon and -90 the one-bar icon.
        val near = SimulatedSensor(phone.app, "OW-CB3", "C0:FF:EE:00:00:01").apply { rssi = -55 }
        val far = SimulatedSensor(phone.app, "OW-CB21", "C0:FF:EE:00:00:02").apply { rssi = -90 }
        // This advertiser is expected to be left out of the list.
        val speaker = SimulatedSensor(phone.app, "Speaker", "C0:FF:EE:00:00:03")
        app.signInNewUser("ada@example.com")
        openSensorScreen()

        // A fifth of a second of sensor time is enough for the scan to see the sensors, listed
        // near before far.
        listOf(near, far, speaker).forEach { it.advanceSeconds(0.2) }
        assertEquals(
            listOf("OW-CB3" to R.drawable.ic_signal_wifi_4_bar_light_24dp, "OW-CB21" to R.drawable.ic_signal_wifi_1_bar_light_24dp),
            listedSensors()
        )

        // Taps the second row, the far sensor; idle lets the click be handled before its paired
        // mark is checked.
        app.view<RecyclerView>(R.id.sensors_recycler_view_sensors).getChildAt(1).performClick()
        app.idle()
        assertEquals(View.VISIBLE, app.view<RecyclerView>(R.id.sensors_recycler_view_sensors).getChildAt(1)
            .findViewById<View>(R.id.image_sensor_paired).visibility)
        // More time on the chosen sensor lets pairing finish, after which the app returns to
        // settings by itself.
        far.advanceSeconds(0.6)
        app.awaitDestination(R.id.settingsFragment)
        assertEquals("OW-CB21", app.view<TextView>(R.id.settings_sensor_sensor_name).text.toString())
    }

    @Test
    fun bannersTellWhatTheScanLacksAndTheirButtonsGoWhereItIsGiven() {
        // All three prerequisites are missing, so the banners are expected to come one after
        // another as each is given.
        val phone = Phone(bluetoothOn = false, locationOn = false, locationAllowed = false)
        val sensor = SimulatedSensor(phone.app)
        app.signInNewUser("ada@example.com")
        openSensorScreen()
        // The shadow activity exposes the permission requests and the intents the screen starts.
        val activity = shadowOf(app.activity)

        // The screen asks for location access; the user declines, and may be asked again.
        val firstRequest = activity.lastRequestedPermission
        assertEquals(listOf(LOCATION), firstRequest.requestedPermissions.toList())
        // With rationale allowed, the denial counts as one the user can be asked about again.
        shadowOf(app.app.packageManager).setShouldShowRequestPermissionRationale(LOCATION, true)
        app.activity.onRequestPermissionsResult(firstRequest.requestCode, arrayOf(LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        app.awaitText(app.string(R.string.banner_location_permission_soft_denied_text))
        app.tap(app.string(R.string.banner_location_permission_soft_denied_button))
        val secondRequest = activity.lastRequestedPermission
        // Tapping the soft-denied banner's button must make a new request, not leave the old one.
        assertNotSame(firstRequest, secondRequest)

        // Declined for good: only the app's settings page can allow it.
        shadowOf(app.app.packageManager).setShouldShowRequestPermissionRationale(LOCATION, false)
        app.activity.onRequestPermissionsResult(secondRequest.requestCode, arrayOf(LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        app.awaitText(app.string(R.string.banner_location_permission_hard_denied_text))
        app.tap(app.string(R.string.banner_location_permission_hard_denied_button))
        activity.nextStartedActivity.let {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action)
            assertEquals("package:${app.app.packageName}", it.dataString)
        }
        // Granting and then pausing and resuming the activity makes the screen check the
        // permission again, as on return from settings.
        shadowOf(phone.app).grantPermissions(LOCATION)
        app.controller.pause().resume()

        app.awaitText(app.string(R.string.banner_location_service_disabled_text))
        app.tap(app.string(R.string.banner_location_service_disabled_button))
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, activity.nextStartedActivity.action)
        // Robolectric sends the location mode broadcast, which moves the screen to its next
        // banner.
        phone.location(true)

        app.awaitText(app.string(R.string.banner_bluetooth_disabled_text))
        app.tap(app.string(R.string.banner_bluetooth_disabled_button))
        // Bluetooth is asked for through a request for a result, not a plain settings screen.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, activity.nextStartedActivityForResult.intent.action)
        // Phone.bluetooth sends the state-changed broadcast the screen listens for.
        phone.bluetooth(true)

        app.awaitText(app.string(R.string.banner_sensor_scanning_text))
        sensor.advanceSeconds(0.2)
        // The default simulated sensor is expected to be listed with the four-bar icon once
        // scanning runs.
        assertEquals(listOf("OW-CB3" to R.drawable.ic_signal_wifi_4_bar_light_24dp), listedSensors())
    }
}
