package com.bridabex.devices.ble.gatt.operations

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.bridabex.devices.ble.Executor
import com.bridabex.devices.ble.gatt.GattCharacteristicReadCallback
import java.util.UUID

/**
 * Reads one characteristic. GattManager hands the read result to onRead, which passes it to the
 * callback.
 */
class GattCharacteristicReadOperation(
    device: BluetoothDevice,
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
    private val callback: GattCharacteristicReadCallback
) : GattOperation(device) {

    override fun execute(executor: Executor, gatt: BluetoothGatt) {
        executor.execute(Runnable {
            findCharacteristic(gatt, serviceUuid, characteristicUuid)?.let { gatt.readCharacteristic(it) }
        })
    }

    override fun canRun(gatt: BluetoothGatt): Boolean =
        findCharacteristic(gatt, serviceUuid, characteristicUuid) != null

    override fun hasCompletionCallback() = true

    /**
     * A failed read may carry no value; the callback then gets an empty array.
     */
    fun onRead(characteristic: BluetoothGattCharacteristic, status: Int) {
        callback.onCharacteristicRead(characteristic.uuid, characteristic.value ?: ByteArray(0), status)
    }
}
