/*
 * Maps each Bluetooth LE state from the device layer onto the domain connectivity value that the
 * repository publishes, one constant to one constant.
 */
package com.bridabex.personal.data

import com.bridabex.devices.ble.BluetoothLeState
import com.bridabex.personal.domain.entities.BluetoothLeConnectivity

object DeviceConnectivityAdapter {
    fun fromBluetoothLeState(state: BluetoothLeState): BluetoothLeConnectivity {
        // The when is an expression with no else branch, so it must cover every BluetoothLeState,
        // and a new constant will not compile until it gets a mapping here.
        return when (state) {
            BluetoothLeState.NOT_SUPPORTED -> BluetoothLeConnectivity.BLUETOOT_LE_NOT_SUPPORTED
            BluetoothLeState.NOT_AVAILABLE -> BluetoothLeConnectivity.BLUETOOT_LE_SUPPORTED_BUT_NOT_AVAILABLE
            BluetoothLeState.OFF -> BluetoothLeConnectivity.BLUETOOTH_OFF
            BluetoothLeState.TURNING_OFF -> BluetoothLeConnectivity.BLUETOOTH_TURNING_OFF
            BluetoothLeState.ON -> BluetoothLeConnectivity.BLUETOOTH_ON
            BluetoothLeState.TURNING_ON -> BluetoothLeConnectivity.BLUETOOTH_TURNING_ON
        }
    }
}
