/*
 * Turns the device layer's scanner, service detector and location source into domain flows.
 * Callbacks from those sources convert each value and push it into a broadcast channel. Each
 * public getter wraps a new channel subscription in a cold flow, so every collector gets its own
 * subscription. Construction registers this object as a listener, seeds the connectivity state and
 * loads the stored selection, so those conflated channels hold a value before anyone collects.
 * Each scan call builds a new scanner from the shared builder, and that scanner's start, detect
 * and finish callbacks maintain availableDevices, which feeds the device list channel.
 */
package com.bridabex.personal.data

import com.bridabex.devices.ble.BluetoothLeState
import com.bridabex.devices.ble.BluetoothLeStateChangeListener
import com.bridabex.devices.ble.Device
import com.bridabex.devices.ble.DeviceScanner
import com.bridabex.devices.ble.ServiceDetector
import com.bridabex.location.LocationAccessStateDataSource
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.LocationAccessState
import com.bridabex.personal.domain.repositories.DeviceRepository

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class DeviceRepositoryImpl @Inject constructor(
    private val deviceDataSource: DeviceDataSource,
    private val deviceScannerBuilder: DeviceScanner.Builder,
    private val serviceDetector: ServiceDetector,
    private val locationAccessStateDataSource: LocationAccessStateDataSource
) : DeviceRepository, DeviceScanner.BleScannerActivityListener, BluetoothLeStateChangeListener, LocationAccessStateDataSource.LocationAccessStateListener {

    /**
     * Only the latest scanner is kept, and every startDeviceScan overload stops it before
     * replacing it.
     */
    private var deviceScanner: DeviceScanner? = null
    /**
     * Devices seen in the current scan, matched with Device.equals; the list is emptied when a
     * scan starts and when it finishes.
     */
    private val availableDevices: MutableList<Device> = mutableListOf()

    /**
     * Conflated, so a new subscriber at once receives the last selection; loadSelectedDevice puts
     * the first one in from init.
     */
    private val selectedDevice = ConflatedBroadcastChannel<Response<DeviceEntity?>>()
    /**
     * Unlike the conflated channels, these capacity-1 channels give a subscriber only values sent
     * after it subscribes, and trySend fails while any subscriber still has an unread value
     * buffered.
     */
    private val deviceObservable = BroadcastChannel<List<DeviceEntity>>(1)
    private val scanRunning = BroadcastChannel<Boolean>(1)

    private val deviceConnectivityStateObservable = ConflatedBroadcastChannel<BluetoothLeConnectivity>()

    private val locationAccessState = ConflatedBroadcastChannel<LocationAccessState>()

    init {
        // No location state is seeded here, so getLocationAccessState emits nothing until the
        // first change callback.
        locationAccessStateDataSource.changeListener = this

        serviceDetector.bluetoothLeStateChangeListener = this
        // Seeds the current adapter state, so detectCapabilities has a value to emit before any
        // change arrives.
        deviceConnectivityStateObservable.trySend(DeviceConnectivityAdapter.fromBluetoothLeState(serviceDetector.bluetoothLeState))

        loadSelectedDevice()
    }

    override fun getSelectedDevice(): Flow<Response<DeviceEntity?>> {
        return flow { emitAll(selectedDevice.openSubscription()) }
    }

    /**
     * The selection is stored first and then published, so subscribers see it only once
     * DeviceDataSource already holds it.
     */
    override fun setSelectedDevice(device: DeviceEntity?) {
        deviceDataSource.setSelectedDevice(DeviceDataAdapter.fromDeviceEntity(device))
        selectedDevice.trySend(Response.success(device))
    }

    override fun detectCapabilities(): Flow<BluetoothLeConnectivity> {
        return flow { emitAll(deviceConnectivityStateObservable.openSubscription()) }
    }

    override fun startDeviceScan() {
        // Stopping first keeps one scan at a time; the new scanner reports back through this
        // object's listener callbacks.
        stopDeviceScan()
        // Both filters are empty here, and only this overload sets a duration, 30000 ms; the other
        // overloads leave the builder's duration as it stands.
        deviceScanner = deviceScannerBuilder
            .setDeviceAddressFilter(emptyArray())
            .setServiceUuidFilter(emptyArray())
            .setScanDuration(30000L) // 30 sec.
            .build()

        deviceScanner?.scan(this)
    }

    override fun startDeviceScan(deviceAddresses: Array<String>) {
        stopDeviceScan()
        // The builder is shared, so the service filter of an earlier scan is cleared.
        deviceScanner = deviceScannerBuilder.setDeviceAddressFilter(deviceAddresses).setServiceUuidFilter(emptyArray()).build()
        deviceScanner?.scan(this)
    }

    override fun startDeviceScan(serviceUuids: Array<UUID>) {
        stopDeviceScan()
        // The builder is shared, so the address filter of an earlier scan is cleared.
        deviceScanner = deviceScannerBuilder.setServiceUuidFilter(serviceUuids).setDeviceAddressFilter(emptyArray()).build()
        deviceScanner?.scan(this)
    }

    /**
     * Both filters are set, so neither carries over from an earlier scan.
     */
    override fun startDeviceScan(deviceAddresses: Array<String>, serviceUuids: Array<UUID>) {
        stopDeviceScan()
        deviceScanner = deviceScannerBuilder
            .setDeviceAddressFilter(deviceAddresses)
            .setServiceUuidFilter(serviceUuids)
            .build()
        deviceScanner?.scan(this)
    }

    /**
     * Does nothing if no scan has ever been started.
     */
    override fun stopDeviceScan() {
        deviceScanner?.stop()
    }

    /**
     * Because scanRunning does not replay, a collector that starts mid-scan sees nothing until the
     * next start or finish.
     */
    override fun isScanRunning(): Flow<Boolean> {
        return flow { emitAll(scanRunning.openSubscription()) }
    }

    override fun getAvailableDevices(): Flow<List<DeviceEntity>> {
        return flow { emitAll(deviceObservable.openSubscription()) }
    }

    override fun getLocationAccessState(): Flow<LocationAccessState> {
        return flow { emitAll(locationAccessState.openSubscription()) }
    }

    override fun onScanStarted() {
        // No empty list is published when the list is cleared, so collectors keep the last device
        // list until a device is detected.
        availableDevices.clear()

        scanRunning.trySend(true)
    }

    override fun onScanFinished() {
        availableDevices.clear()
        scanRunning.trySend(false)
    }

    override fun onDeviceDetected(device: Device) {
        val indexOfDevice = availableDevices.indexOf(device)
        // A new device is appended and the whole list is republished, while a known device is
        // replaced and republished only when its rssi changes: a reading of -60 followed by -60
        // sends nothing, but -60 followed by -55 sends the list with -55.
        if (indexOfDevice < 0) {
            availableDevices.add(device)
            // The published value is a new list of DeviceEntity, separate from availableDevices,
            // so later changes to that list do not alter it.
            deviceObservable.trySend(availableDevices.toList().map { DeviceAdapter.toDeviceEntity(it) })
        } else if (availableDevices[indexOfDevice].rssi != device.rssi) {
            availableDevices[indexOfDevice] = device
            deviceObservable.trySend(availableDevices.toList().map { DeviceAdapter.toDeviceEntity(it) })
        }
    }

    override fun locationAccessStateChanged(locationAccessState: LocationAccessStateDataSource.LocationAccessState) {
        val newState = when (locationAccessState) {
            LocationAccessStateDataSource.LocationAccessState.NOT_REQUESTED -> LocationAccessState.NOT_REQUESTED
            LocationAccessStateDataSource.LocationAccessState.LOCATION_ON -> LocationAccessState.LOCATION_ON
            LocationAccessStateDataSource.LocationAccessState.LOCATION_OFF -> LocationAccessState.LOCATION_OFF
        }

        this.locationAccessState.trySend(newState)
    }

    override fun bluetoothLeStateChanged(state: BluetoothLeState) {
        deviceConnectivityStateObservable.trySend(DeviceConnectivityAdapter.fromBluetoothLeState(state))
    }

    /**
     * A missing stored device is published as a success holding null, not as an error.
     */
    private fun loadSelectedDevice() {
        val data = deviceDataSource.getSelectedDevice()
        val entity = DeviceDataAdapter.toDeviceEntity(data)
        selectedDevice.trySend(Response.success(entity))
    }
}
