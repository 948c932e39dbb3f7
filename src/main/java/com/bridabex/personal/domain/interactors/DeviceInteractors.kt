/*
 * Gives device use cases that mostly pass straight through to DeviceRepository for the selected
 * device, capability detection, scanning and location access. Only two methods add behaviour. The
 * single-address scan wraps the address in a one-element array before calling the repository's
 * array form. The available-devices flow drops every device not marked supportedDevice from each
 * emitted list.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.entities.BluetoothLeConnectivity
import com.bridabex.personal.domain.entities.DeviceEntity
import com.bridabex.personal.domain.entities.LocationAccessState
import com.bridabex.personal.domain.repositories.DeviceRepository
import com.bridabex.personal.domain.usecases.DeviceUseCases

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceInteractors @Inject constructor(
    private val deviceRepository: DeviceRepository
) : DeviceUseCases {

    override fun getSelectedDevice() = deviceRepository.getSelectedDevice()

    override fun setSelectedDevice(device: DeviceEntity?) = deviceRepository.setSelectedDevice(device)

    override fun detectCapabilities(): Flow<BluetoothLeConnectivity> = deviceRepository.detectCapabilities()

    override fun startDeviceScan() {
        deviceRepository.startDeviceScan()
    }

    override fun startDeviceScan(deviceAddress: String) {
        // A single address such as "A" becomes arrayOf("A"), so the repository receives a one-item
        // filter.
        deviceRepository.startDeviceScan(arrayOf(deviceAddress))
    }

    override fun stopDeviceScan() {
        deviceRepository.stopDeviceScan()
    }

    override fun isScanRunning() = deviceRepository.isScanRunning()

    override fun getAvailableDevices(): Flow<List<DeviceEntity>> = deviceRepository.getAvailableDevices()
            .map {
                // Filtering runs on every emission and keeps the original order. If no device in a
                // list is supported, an empty list is emitted rather than nothing.
                it.filter { device ->
                    device.supportedDevice
                }
            }

    override fun getLocationAccessState(): Flow<LocationAccessState> = deviceRepository.getLocationAccessState()
}
