/*
 * Receives each BluetoothLeState passed on to a state-change listener.
 */
package com.bridabex.devices.ble

interface BluetoothLeStateChangeListener {
    fun bluetoothLeStateChanged(state: BluetoothLeState)
}
