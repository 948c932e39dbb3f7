/*
 * Callback for characteristic value changes, tagged with the sending device's address.
 */
package com.bridabex.devices.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

interface CharacteristicChangeListener {
    fun onCharacteristicChanged(deviceAddress: String, characteristic: BluetoothGattCharacteristic)
}
