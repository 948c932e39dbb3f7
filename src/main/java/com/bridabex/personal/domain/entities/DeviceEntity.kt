/*
 * Holds a found device's address, name, rssi value and support flag.
 */
package com.bridabex.personal.domain.entities

data class DeviceEntity(
    val address: String,
    val name: String,
    val rssi: Int,
    val supportedDevice: Boolean
)
