/*
 * Combines five domain flows (Bluetooth LE capability, location access, scan running, selected
 * device and available devices) into one SensorViewState for the UI. Each flow is collected in
 * viewModelScope and writes into its own private MutableLiveData, and a MediatorLiveData rebuilds
 * the whole view state whenever any of them changes. Scanning starts only when Bluetooth is on,
 * location permission is granted, location access is on and no scan is already running. It is
 * stopped on pause, on clear, when Bluetooth turns off, and by the error handlers. An error from
 * any flow except the selected-device flow is shown as a Bluetooth unknown error, and the sensor
 * list is emptied.
 */
package com.bridabex.personal.presentation.sensor

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.usecases.DeviceUseCases
import com.bridabex.personal.presentation.common.Sensor
import com.bridabex.personal.presentation.common.SensorMapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

/**
 * scan and stopScan run on resume and pause only after this object is added as an observer to a
 * Lifecycle; otherwise they must be called directly.
 */
class SensorViewModel @Inject constructor(
    private val deviceUseCases: DeviceUseCases
) : ViewModel(), LifecycleObserver {

    /**
     * Only the three setter methods assign this, and none of them assigns NOT_REQUESTED. An unset
     * value (null) is mapped the same way as NOT_REQUESTED.
     */
    enum class LocationPermission {
        NOT_REQUESTED,
        GRANTED,
        DENIED_SOFT,
        DENIED_HARD,
    }

    /**
     * Presentation copy of the domain enum of the same name, mapped one to one by
     * locationAccessState().
     */
    enum class LocationAccessState {
        NOT_REQUESTED,
        LOCATION_ON,
        LOCATION_OFF
    }

    /**
     * Mirrors BluetoothLeConnectivity and adds an error case. Only BluetoothOn lets scan() start a
     * scan or lets detectionState move past the Bluetooth check.
     */
    private sealed class Connectivity {

        object BluetoothNotSupported : Connectivity()

        object BluetoothSupportedNotAvailable : Connectivity()

        object BluetoothTurningOff : Connectivity()

        object BluetoothOff : Connectivity()

        object BluetoothTurningOn : Connectivity()

        object BluetoothOn : Connectivity()

        /**
         * Holds the throwable's localized message, or "Unknown error" when that message is null.
         */
        data class BluetoothUnknownError(val message: String) : Connectivity()
    }

    /**
     * Plain copy of the last value from the scan-running flow, read synchronously in
     * onConnectivityChanged and in the error handlers. Only onScanRunningChanged writes it; the
     * error handlers set the scanRunning LiveData to false but leave this field as it was.
     */
    private var isScanRunning = false
    private val sensors = MutableLiveData<List<Sensor>>()
    private val selectedSensor = MutableLiveData<Sensor>()
    private val scanRunning = MutableLiveData<Boolean>()
    private val connectivity = MutableLiveData<Connectivity>()
    private val locationPermission = MutableLiveData<LocationPermission>()
    private val locationAccessState = MutableLiveData<LocationAccessState>()

    /**
     * Private mutable mediator; the UI only sees the read-only viewState below.
     */
    private val viewStateMediator = MediatorLiveData<SensorViewState>()
    val viewState: LiveData<SensorViewState> = viewStateMediator

    init {

        // Every change rebuilds the whole state from the current values of all six sources, and a
        // source that has never been set contributes null.
        viewStateMediator.addSource(sensors) { updateViewState() }
        viewStateMediator.addSource(selectedSensor) { updateViewState() }
        viewStateMediator.addSource(scanRunning) { updateViewState() }
        viewStateMediator.addSource(connectivity) { updateViewState() }
        viewStateMediator.addSource(locationPermission) { updateViewState() }
        viewStateMediator.addSource(locationAccessState) { updateViewState() }

        // Each call launches a collector in viewModelScope, so all five subscriptions are
        // cancelled when the ViewModel is cleared.
        getCapabilities()
        getLocationAccessState()
        getScanRunning()
        getSelectedSensor()
        getAvailableSensors()
    }

    /**
     * Stops the scan without checking the scan state, because the collectors that track it are
     * cancelled together with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        deviceUseCases.stopDeviceScan()
    }

    /**
     * A null scanRunning counts as not running, but null values for the other three inputs block
     * the scan. This method does not set scanRunning itself; that value comes back through the
     * isScanRunning flow. For example, on resume with the permission still null nothing starts,
     * and a later call to setLocationPermissionGrantedAndScanIfPossible retries.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun scan() {

        Timber.v("Checking if scanning can be started: scanRunning = ${scanRunning.value}, connectivity = ${connectivity.value}, locationPermission = ${locationPermission.value}, locationAccessState = ${locationAccessState.value}")

        if (scanRunning.value != true &&
            connectivity.value == Connectivity.BluetoothOn &&
            locationPermission.value == LocationPermission.GRANTED &&
            locationAccessState.value == LocationAccessState.LOCATION_ON
        ) {
            Timber.d("Start scanning")
            deviceUseCases.startDeviceScan()
        }
    }

    /**
     * Decides from the LiveData value; null is treated as not running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopScan() {

        Timber.v("Checking if scanning can be stopped: scanRunning = ${scanRunning.value}")

        if (scanRunning.value == true) {
            Timber.d("Stop scanning")
            deviceUseCases.stopDeviceScan()
        }
     }

    /**
     * The permission is stored before scan() runs, because scan() reads locationPermission.value
     * synchronously.
     */
    fun setLocationPermissionGrantedAndScanIfPossible() {
        Timber.v("Location permissions granted. Starting scan if possible...")
        locationPermission.value = LocationPermission.GRANTED
        scan()
    }

    /**
     * Changes only the view state; a scan that is already running is not stopped here.
     */
    fun setLocationPermissionSoftDenied() {
        Timber.v("Location permissions soft denied")
        locationPermission.value = LocationPermission.DENIED_SOFT
    }

    fun setLocationPermissionHardDenied() {
        Timber.v("Location permissions hard denied")
        locationPermission.value = LocationPermission.DENIED_HARD
    }

    /**
     * The domain layer is updated first and the local value is then set immediately. If the
     * selected-device flow emits afterwards, onSelectedDeviceChanged overwrites this value.
     */
    fun selectSensor(sensor: Sensor) {
        Timber.d("Selected sensor: $sensor")
        deviceUseCases.setSelectedDevice(SensorMapper.toDeviceEntity(sensor))
        selectedSensor.value = sensor
    }

    /**
     * After catch handles an upstream exception, the flow completes, so no further connectivity
     * updates arrive. The other four collectors behave the same way.
     */
    private fun getCapabilities() {
        viewModelScope.launch {
            deviceUseCases.detectCapabilities()
                .catch { throwable -> onConnectivityError(throwable) }
                .collect { bleConnectivity -> onConnectivityChanged(bleConnectivity) }
        }
    }

    private fun getLocationAccessState() {
        viewModelScope.launch {
            deviceUseCases.getLocationAccessState()
                .catch { throwable -> onLocationAccessError(throwable) }
                .collect { locationAccessState -> onLocationAccessChanged(locationAccessState) }
        }
    }

    private fun getScanRunning() {
        viewModelScope.launch {
            deviceUseCases.isScanRunning()
                .catch { throwable -> onScanRunningError(throwable) }
                .collect { scanRunning -> onScanRunningChanged(scanRunning) }
        }
    }

    private fun getSelectedSensor() {
        viewModelScope.launch {
            deviceUseCases.getSelectedDevice()
                .catch { throwable -> onSelectedDeviceError(throwable) }
                .collect { response -> onSelectedDeviceChanged(response) }
        }
    }

    private fun getAvailableSensors() {
        viewModelScope.launch {
            deviceUseCases.getAvailableDevices()
                .catch { throwable -> onAvailableSensorsError(throwable) }
                .collect { response -> onAvailableSensorsChanged(response) }
        }
    }

    /**
     * A missing sensor list becomes an empty list, and the selected sensor may stay null.
     */
    private fun updateViewState() {
        viewStateMediator.value =
            SensorViewState(
                detectionState(
                    connectivity.value,
                    locationPermission.value,
                    locationAccessState.value,
                    scanRunning.value
                ),
                sensors.value ?: listOf(),
                selectedSensor.value
            )
    }

    /**
     * Checks run in a fixed order: permission, then location access, then Bluetooth, then scan
     * state. For example, with permission GRANTED, location OFF and Bluetooth off, the result is
     * LocationServiceDisabled, because location is checked before Bluetooth.
     */
    private fun detectionState(
        connectivity: Connectivity?,
        locationPermission: LocationPermission?,
        locationAccessState: LocationAccessState?,
        isScanRunning: Boolean?
    ): DetectionState {

        if (locationPermission != LocationPermission.GRANTED) {
            Timber.d("Location permission is not granted: $locationPermission")
            return detectionState(locationPermission)
        }
        if (locationAccessState != LocationAccessState.LOCATION_ON) {
            Timber.d("Location access is not ON: $locationAccessState")
            return detectionState(locationAccessState)
        }
        if (connectivity != Connectivity.BluetoothOn) {
            Timber.d("Bluetooth is not ON: $connectivity")
            return detectionState(connectivity)
        }

        return when (isScanRunning) {
            true -> DetectionState.Scanning
            false -> DetectionState.Inactive
            null -> {
                Timber.d("Bluetooth scan state is not known")
                DetectionState.Initializing
            }
        }
    }

    /**
     * The main detectionState calls this only with a value other than GRANTED, so the GRANTED
     * branch is there only to make the when exhaustive.
     */
    private fun detectionState(locationPermission: LocationPermission?): DetectionState {
        return when (locationPermission) {
            null -> DetectionState.LocationPermissionNotChecked
            LocationPermission.NOT_REQUESTED -> DetectionState.LocationPermissionNotChecked
            LocationPermission.DENIED_SOFT -> DetectionState.LocationPermissionSoftDenied
            LocationPermission.GRANTED -> DetectionState.Inactive
            LocationPermission.DENIED_HARD -> DetectionState.LocationPermissionHardDenied
        }
    }

    /**
     * NOT_REQUESTED and null both show as Initializing, not as an error.
     */
    private fun detectionState(locationAccessState: LocationAccessState?): DetectionState {
        return when (locationAccessState) {
            null -> DetectionState.Initializing
            LocationAccessState.NOT_REQUESTED -> DetectionState.Initializing
            LocationAccessState.LOCATION_ON -> DetectionState.Inactive
            LocationAccessState.LOCATION_OFF -> DetectionState.LocationServiceDisabled
        }
    }

    /**
     * Turning on and turning off both count as disabled until the state settles.
     * Supported-but-unavailable is shown the same as not supported.
     */
    private fun detectionState(connectivity: Connectivity?): DetectionState {
        return when (connectivity) {
            Connectivity.BluetoothNotSupported -> DetectionState.BluetoothNotSupported
            Connectivity.BluetoothSupportedNotAvailable -> DetectionState.BluetoothNotSupported
            Connectivity.BluetoothTurningOff -> DetectionState.BluetoothDisabled
            Connectivity.BluetoothOff -> DetectionState.BluetoothDisabled
            Connectivity.BluetoothTurningOn -> DetectionState.BluetoothDisabled
            Connectivity.BluetoothOn -> DetectionState.Inactive
            is Connectivity.BluetoothUnknownError -> DetectionState.UnknownError(connectivity.message)
            null -> DetectionState.Initializing
        }
    }

    private fun connectivityFromDeviceConnectivity(bluetoothLeConnectivity: BluetoothLeConnectivity): Connectivity {
        return when (bluetoothLeConnectivity) {
            BluetoothLeConnectivity.BLUETOOT_LE_NOT_SUPPORTED -> Connectivity.BluetoothNotSupported
            BluetoothLeConnectivity.BLUETOOT_LE_SUPPORTED_BUT_NOT_AVAILABLE -> Connectivity.BluetoothSupportedNotAvailable
            BluetoothLeConnectivity.BLUETOOTH_TURNING_OFF -> Connectivity.BluetoothTurningOff
            BluetoothLeConnectivity.BLUETOOTH_OFF -> Connectivity.BluetoothOff
            BluetoothLeConnectivity.BLUETOOTH_TURNING_ON -> Connectivity.BluetoothTurningOn
            BluetoothLeConnectivity.BLUETOOTH_ON -> Connectivity.BluetoothOn
        }
    }

    /**
     * The domain type is written fully qualified because the nested LocationAccessState enum has
     * the same simple name.
     */
    private fun locationAccessState(locationAccessState: com.bridabex.personal.domain.entities.LocationAccessState): LocationAccessState {
        return when (locationAccessState) {
            com.bridabex.personal.domain.entities.LocationAccessState.NOT_REQUESTED -> LocationAccessState.NOT_REQUESTED
            com.bridabex.personal.domain.entities.LocationAccessState.LOCATION_ON -> LocationAccessState.LOCATION_ON
            com.bridabex.personal.domain.entities.LocationAccessState.LOCATION_OFF -> LocationAccessState.LOCATION_OFF
        }
    }

    @VisibleForTesting
    internal fun onConnectivityChanged(bluetoothLeConnectivity: BluetoothLeConnectivity) {
        Timber.d("Connectivity changed: $bluetoothLeConnectivity")

        // Turning off also stops the scan, so scanning does not continue while the adapter shuts
        // down.
        val turningOff = bluetoothLeConnectivity == BluetoothLeConnectivity.BLUETOOTH_TURNING_OFF
        val turnedOff = bluetoothLeConnectivity == BluetoothLeConnectivity.BLUETOOTH_OFF
        val turnedOn = bluetoothLeConnectivity == BluetoothLeConnectivity.BLUETOOTH_ON

        if ((turningOff || turnedOff) && isScanRunning) {
            deviceUseCases.stopDeviceScan()
        }

        // Connectivity must be stored before the scan() call below, because scan() requires
        // connectivity.value to be BluetoothOn.
        connectivity.value = connectivityFromDeviceConnectivity(bluetoothLeConnectivity)

        if (turnedOn && !isScanRunning) {
            Timber.v("Bluetooth is now ON. Start scan if possible...")
            scan()
        }
    }

    @VisibleForTesting
    internal fun onConnectivityError(throwable: Throwable) {
        // All four error handlers do the same thing: stop a running scan, mark the scan as
        // stopped, record the error as connectivity and clear the sensors. UnknownError becomes
        // visible only when permission is granted and location is on, because detectionState
        // checks those two first.
        Timber.v("Connectivity error: ${throwable.localizedMessage}")
        if (isScanRunning) deviceUseCases.stopDeviceScan()
        scanRunning.value = false
        connectivity.value = Connectivity.BluetoothUnknownError(throwable.localizedMessage ?: "Unknown error")
        sensors.value = emptyList()
    }

    /**
     * A location failure is also reported through connectivity; the last location access state is
     * left unchanged.
     */
    @VisibleForTesting
    internal fun onLocationAccessError(throwable: Throwable) {
        Timber.v("Location access error: ${throwable.localizedMessage}")
        if (isScanRunning) deviceUseCases.stopDeviceScan()
        scanRunning.value = false
        connectivity.value = Connectivity.BluetoothUnknownError(throwable.localizedMessage ?: "Unknown error")
        sensors.value = emptyList()
    }

    @VisibleForTesting
    internal fun onLocationAccessChanged(locationAccessState: com.bridabex.personal.domain.entities.LocationAccessState) {
        Timber.v("Location access changed: $locationAccessState")
        this.locationAccessState.value = locationAccessState(locationAccessState)
    }

    @VisibleForTesting
    internal fun onScanRunningChanged(scanRunning: Boolean) {
        Timber.v("Scan running changed: $scanRunning")
        isScanRunning = scanRunning
        this.scanRunning.value = scanRunning
    }

    @VisibleForTesting
    internal fun onScanRunningError(throwable: Throwable) {
        Timber.v("Scan running error: ${throwable.localizedMessage}")
        if (isScanRunning) deviceUseCases.stopDeviceScan()
        scanRunning.value = false
        connectivity.value = Connectivity.BluetoothUnknownError(throwable.localizedMessage ?: "Unknown error")
        sensors.value = emptyList()
    }

    /**
     * A failure response and a success with null data both clear the selection.
     */
    internal fun onSelectedDeviceChanged(response: Response<DeviceEntity?>) {
        Timber.d("Selected device changed: $response")
        val sensor = when (response) {
            is SuccessResponse -> response.data?.let { SensorMapper.fromDeviceEntity(it) }
            is FailureResponse -> null
        }
        selectedSensor.value = sensor
    }

    /**
     * Only clears the selection; unlike the other error handlers, it leaves the scan and the
     * sensor list as they are.
     */
    internal fun onSelectedDeviceError(throwable: Throwable) {
        Timber.d("Selected device error: ${throwable.localizedMessage}")
        selectedSensor.value = null
    }

    @VisibleForTesting
    internal fun onAvailableSensorsChanged(sensors: List<DeviceEntity>) {
        Timber.v("Available sensors changes: $sensors")
        this.sensors.value = sensors.map { SensorMapper.fromDeviceEntity(it) }
    }

    @VisibleForTesting
    internal fun onAvailableSensorsError(throwable: Throwable) {
        Timber.v("Available sensors error: ${throwable.localizedMessage}")
        if (isScanRunning) deviceUseCases.stopDeviceScan()
        scanRunning.value = false
        connectivity.value = Connectivity.BluetoothUnknownError(throwable.localizedMessage ?: "Unknown error")
        sensors.value = emptyList()
    }
}
