/*
 * Defines Bluetooth device discovery and selection. Scan results, location access, capability and
 * scan state are all exposed as Flows. Scanning is started through one of four overloads and ended
 * with stopDeviceScan.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.LocationAccessState
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface DeviceRepository {
    fun getAvailableDevices(): Flow<List<DeviceEntity>>
    fun getLocationAccessState(): Flow<LocationAccessState>
    fun getSelectedDevice(): Flow<Response<DeviceEntity?>>

    fun detectCapabilities(): Flow<BluetoothLeConnectivity>
    fun isScanRunning(): Flow<Boolean>

    /**
     * Passing null clears the selection, which getSelectedDevice then reports as a null
     * DeviceEntity.
     */
    fun setSelectedDevice(device: DeviceEntity?)

    /**
     * Filters the scan by device addresses and by service UUIDs at once; the three overloads below
     * take no filter, addresses only, or UUIDs only.
     */
    fun startDeviceScan(deviceAddresses: Array<String>, serviceUuids: Array<UUID>)
    fun startDeviceScan()
    fun startDeviceScan(deviceAddresses: Array<String>)
    fun startDeviceScan(serviceUuids: Array<UUID>)
    fun stopDeviceScan()
}
