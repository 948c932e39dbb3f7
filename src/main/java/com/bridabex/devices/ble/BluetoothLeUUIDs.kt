package com.bridabex.devices.ble

import java.util.UUID

/**
 * GATT services and characteristics of the sensor. Heart rate, battery and the client
 * characteristic configuration descriptor are the Bluetooth SIG ones. ECG, DC (omega) and sensor
 * status are the sensor's own 128-bit UUIDs.
 */
object BluetoothLeUUIDs {
    val ECG_SERVICE: UUID = UUID.fromString("6e5a1000-3c2f-4b8e-9d41-7f0c2a9b5e10")
    val ECG_CHARACTERISTIC: UUID = UUID.fromString("6e5a1001-3c2f-4b8e-9d41-7f0c2a9b5e10")
    val DC_SERVICE: UUID = UUID.fromString("6e5a2000-3c2f-4b8e-9d41-7f0c2a9b5e10")
    val OMEGA_CHARACTERISTIC: UUID = UUID.fromString("6e5a2001-3c2f-4b8e-9d41-7f0c2a9b5e10")
    val SENSOR_STATUS_SERVICE: UUID = UUID.fromString("6e5a3000-3c2f-4b8e-9d41-7f0c2a9b5e10")
    val SENSOR_STATUS_CHARACTERISTIC: UUID = UUID.fromString("6e5a3001-3c2f-4b8e-9d41-7f0c2a9b5e10")

    val HEAR_RATE_SERVICE: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    val HEART_RATE_CHARACTERISTIC: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
    val BATTERY_SERVICE: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    val BATTERY_CHARACTERISTIC: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    val CLIENT_CONFIG_CHARACTERISTIC: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
