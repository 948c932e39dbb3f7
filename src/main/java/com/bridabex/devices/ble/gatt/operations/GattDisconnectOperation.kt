package com.bridabex.devices.ble.gatt.operations

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import com.bridabex.devices.ble.Executor

/**
 * Disconnects the gatt. GattManager learns of the result from the connection state callback, so
 * the queue moves on at once.
 */
class GattDisconnectOperation(device: BluetoothDevice) : GattOperation(device) {

    override fun execute(executor: Executor, gatt: BluetoothGatt) {
        executor.execute(Runnable { gatt.disconnect() })
    }

    override fun hasCompletionCallback() = false
}
