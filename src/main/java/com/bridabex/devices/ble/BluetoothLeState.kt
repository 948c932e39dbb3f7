package com.bridabex.devices.ble

/**
 * State of Bluetooth LE on this device, as ServiceDetector reports it.
 */
enum class BluetoothLeState {
    ON, TURNING_ON, OFF, TURNING_OFF, NOT_AVAILABLE, NOT_SUPPORTED
}
