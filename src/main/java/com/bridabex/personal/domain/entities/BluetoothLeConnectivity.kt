/*
 * Lists Bluetooth LE support and adapter power states as enum values.
 */
package com.bridabex.personal.domain.entities

enum class BluetoothLeConnectivity {
    BLUETOOT_LE_NOT_SUPPORTED,
    BLUETOOT_LE_SUPPORTED_BUT_NOT_AVAILABLE,
    BLUETOOTH_TURNING_OFF,
    BLUETOOTH_OFF,
    BLUETOOTH_TURNING_ON,
    BLUETOOTH_ON
}
