/*
 * Defines device operations for the layer above. Scanning, selection and capability checks are
 * narrower than DeviceRepository, which offers more scan filters.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.LocationAccessState
import kotlinx.coroutines.flow.Flow

interface DeviceUseCases {
    fun detectCapabilities(): Flow<BluetoothLeConnectivity>
    fun getLocationAccessState(): Flow<LocationAccessState>
    fun getAvailableDevices(): Flow<List<DeviceEntity>>
    fun getSelectedDevice(): Flow<Response<DeviceEntity?>>

    fun isScanRunning(): Flow<Boolean>

    /**
     * Filters on one address, while the repository scan overloads take arrays of addresses or
     * UUIDs.
     */
    fun startDeviceScan(deviceAddress: String)
    fun startDeviceScan()
    fun stopDeviceScan()

    fun setSelectedDevice(device: DeviceEntity?)
}
