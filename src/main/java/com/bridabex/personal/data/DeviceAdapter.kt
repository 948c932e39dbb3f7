/*
 * Converts a scanned Bluetooth LE device into a domain DeviceEntity, copying address, name and
 * signal strength and carrying its sensor flag over as supportedDevice.
 */
package com.bridabex.personal.data

import com.bridabex.devices.ble.Device
import com.bridabex.personal.domain.entities.DeviceEntity

object DeviceAdapter {
    fun toDeviceEntity(device: Device): DeviceEntity {
        return DeviceEntity(
            address = device.address,
            name = device.name,
            rssi = device.rssi,
            supportedDevice = device.isBridabexSensor
        )
    }
}
