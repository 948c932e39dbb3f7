package com.bridabex.devices.ble

import android.bluetooth.BluetoothDevice

/**
 * A device found by a scan. Two instances are equal when they have the same address, whatever
 * their rssi, so a repeated advertisement finds the earlier entry.
 */
class Device(val bluetoothDevice: BluetoothDevice, val rssi: Int) {

    val address: String = bluetoothDevice.address

    /**
     * Empty when the device advertises no name.
     */
    val name: String = bluetoothDevice.name ?: ""

    val isBridabexSensor: Boolean = DeviceTypes.isBridabexBleSensor(name)

    /**
     * Empty for devices that are not supported sensors.
     */
    val ecgAccessoryId: String = DeviceTypes.ecgAccessoryId(name)
    val omegaAccessoryId: String = DeviceTypes.omegaAccessoryId(name)

    override fun equals(other: Any?) = other is Device && other.address == address

    override fun hashCode() = address.hashCode()
}
