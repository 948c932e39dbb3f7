package com.bridabex.personal.ui.measurement

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.RunningApp
import com.bridabex.stubs.sensor.SimulatedSensor
import org.robolectric.Shadows.shadowOf

/**
 * The phone's side of Bluetooth and location, as its user and its system settings leave it. A
 * phone with Bluetooth LE; made before the app starts, as the hardware is there before the app.
 */
class Phone(bluetoothOn: Boolean = true, locationOn: Boolean = true, locationAllowed: Boolean = true) {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    private val locationManager = app.getSystemService(LocationManager::class.java)

    init {
        // Robolectric's wall clock, which app code instrumented to read it (see MeasurementTest)
        // follows, starts a few minutes behind the real one that the API stand-in reads: sensor
        // time moves it on faster than real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() - 300_000)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(bluetoothOn)
        shadowOf(locationManager).setLocationEnabled(locationOn)
        if (locationAllowed) shadowOf(app).grantPermissions(LOCATION) else shadowOf(app).denyPermissions(LOCATION)
    }

    /** Turns Bluetooth on or off, and the system says so as it does. */
    fun bluetooth(on: Boolean) {
        shadowOf(adapter).setEnabled(on)
        app.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
        )
    }

    /** Turns location on or off (Robolectric sends the mode change broadcast). */
    fun location(on: Boolean) = shadowOf(locationManager).setLocationEnabled(on)

    companion object {
        const val LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    }
}

/**
 * Waits while sensor time passes, which moves the main looper's clock too: for posted delays as
 * for the app's background work.
 */
fun RunningApp.awaitWhile(sensor: SimulatedSensor, what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screen: ${screenText()}" }
        sensor.advanceSeconds(0.1)
        Thread.sleep(10)
    }
}
