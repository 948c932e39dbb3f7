/*
 * Checks the measurement start screen's view model under Robolectric, on a phone whose Bluetooth
 * LE feature, adapter and location service are switched on before each test. startMeasurement
 * builds the view model, keeps its state observed, initialises it and grants location permission.
 * Each test then waits on the LiveData with await until the state moves on. The first test takes a
 * signed-in user from no rights to an unpaired sensor by adding a paid subscription on the server
 * and syncing. The second turns Bluetooth and location off and on through shadows and a broadcast,
 * and checks which blocking state is shown first.
 */
package com.bridabex.personal.presentation.measurement

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.bridabex.personal.presentation.AppViewModels
import com.bridabex.personal.presentation.await
import com.bridabex.personal.presentation.login.LoginState
import com.bridabex.personal.presentation.login.LoginViewModel
import com.bridabex.personal.presentation.main.MainViewModel
import com.bridabex.personal.presentation.measurement.MeasurementViewState.StartMeasurement
import com.bridabex.stubs.api.addPaidSubscription
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeasurementViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val adapter = application.getSystemService(BluetoothManager::class.java).adapter
    private val locationManager = application.getSystemService(LocationManager::class.java)
    /**
     * Supplies the view models and the server the tests write to; close releases it after each
     * test.
     */
    private val app = AppViewModels()

    @Before
    fun phoneReady() {
        // All three start on, so a test sees only the blocking states it turns off itself.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        shadowOf(locationManager).setLocationEnabled(true)
    }

    @After
    fun close() = app.close()

    /** The start screen's view model as the measuring screens run it, location permission granted. */
    private fun startMeasurement(): MeasurementViewModel =
        app.get(MeasurementViewModel::class.java).apply {
            // An empty observer keeps the LiveData active, so its value keeps updating and await
            // can see each change.
            viewState.observeForever { }
            initialise()
            // With permission granted, none of the states the tests expect can come from a missing
            // permission.
            setLocationPermissionGrantedAndScanIfPossible()
        }

    /**
     * Waits past Initializing, so the tests compare the first real outcome rather than the
     * starting value.
     */
    private fun MeasurementViewModel.settledState() = viewState.await { it != StartMeasurement.Initializing }

    @Test
    fun aUserWithoutSubscriptionMayNotMeasureAndWithOneIsAskedForTheSensor() {
        // The user signs in through the login view model first, so the measuring screen starts
        // with an account that has no subscription yet.
        app.register("ada@example.com", "secret-pass")
        val login = app.get(LoginViewModel::class.java)
        login.login("ada@example.com", "secret-pass", false)
        login.loginState.await { it is LoginState.LoginStateHasData }

        val viewModel = startMeasurement()
        assertEquals(StartMeasurement.NoRightsToMeasure, viewModel.settledState())

        // The subscription exists only on the server until MainViewModel.sync fetches it. The
        // await then takes the first state other than NoRightsToMeasure, which is SensorNotPaired
        // because no sensor was ever paired.
        app.server.store().addPaidSubscription("ada@example.com", "78d569b6-3e93-432c-9dda-2f719b982ad8", false, null)
        app.get(MainViewModel::class.java).sync()
        assertEquals(
            StartMeasurement.SensorNotPaired,
            viewModel.viewState.await { it != StartMeasurement.NoRightsToMeasure }
        )
    }

    @Test
    fun bluetoothOffAndThenLocationOffAreShownBeforeAnythingElse() {
        // Nobody signs in here, so with every switch on the screen settles on NoRightsToMeasure.
        val viewModel = startMeasurement()
        assertEquals(StartMeasurement.NoRightsToMeasure, viewModel.settledState())

        // The shadow turns the adapter off, but the view model is told through the
        // ACTION_STATE_CHANGED broadcast.
        shadowOf(adapter).setEnabled(false)
        application.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        )
        // Location goes off with no broadcast. The state that arrives is still BluetoothDisabled,
        // so Bluetooth is reported ahead of location when both are off.
        shadowOf(locationManager).setLocationEnabled(false)
        assertEquals(StartMeasurement.BluetoothDisabled, viewModel.viewState.await { it != StartMeasurement.NoRightsToMeasure })

        shadowOf(adapter).setEnabled(true)
        application.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
        )
        // Once Bluetooth is back on, the location that is still off becomes the reported state.
        assertEquals(StartMeasurement.LocationAccessDisabled, viewModel.viewState.await { it != StartMeasurement.BluetoothDisabled })

        shadowOf(locationManager).setLocationEnabled(true)
        // With both back on, the state falls back to NoRightsToMeasure, the reason that was there
        // from the start.
        assertEquals(StartMeasurement.NoRightsToMeasure, viewModel.viewState.await { it != StartMeasurement.LocationAccessDisabled })
    }
}
