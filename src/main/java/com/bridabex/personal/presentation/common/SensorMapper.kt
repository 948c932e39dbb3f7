/*
 * Converts between DeviceEntity and Sensor field by field; the reverse direction passes null
 * through and sets the fourth DeviceEntity argument to true.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.DeviceEntity

object SensorMapper {
    fun fromDeviceEntity(deviceEntity: DeviceEntity): Sensor {
        return Sensor(deviceEntity.address, deviceEntity.name, deviceEntity.rssi)
    }

    fun toDeviceEntity(sensor: Sensor?): DeviceEntity? {
        return sensor?.let { DeviceEntity(it.address, it.name, it.rssi, true) }
    }
}
