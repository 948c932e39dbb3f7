/*
 * Converts stored DeviceData to a domain DeviceEntity and back, and returns null when given null.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.DeviceEntity

object DeviceDataAdapter {
    fun toDeviceEntity(device: DeviceData?): DeviceEntity? {
        return device?.let {
            // Stored data has no signal strength or support flag, so rssi is always 0 and
            // supportedDevice true.
            DeviceEntity(
                it.address,
                it.name,
                0,
                supportedDevice = true
            )
        }
    }

    fun fromDeviceEntity(device: DeviceEntity?): DeviceData? {
        return device?.let {
            DeviceData(
                it.address,
                it.name
            )
        }
    }
}
