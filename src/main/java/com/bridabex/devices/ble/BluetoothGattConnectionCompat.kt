package com.bridabex.devices.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import android.os.Build

/**
 * Opens a GATT connection in the way the running API level allows.
 */
class BluetoothGattConnectionCompat(private val context: Context) {

    /**
     * From API 23 (M) the LE transport is asked for explicitly, so dual-mode devices are not
     * connected over classic Bluetooth.
     */
    fun connectGatt(device: BluetoothDevice, autoConnect: Boolean, callback: BluetoothGattCallback): BluetoothGatt? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            device.connectGatt(context, autoConnect, callback, BluetoothDevice.TRANSPORT_LE)
        } else {
            device.connectGatt(context, autoConnect, callback)
        }
    }
}
