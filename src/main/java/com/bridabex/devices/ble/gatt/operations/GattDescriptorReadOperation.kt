package com.bridabex.devices.ble.gatt.operations

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import com.bridabex.devices.ble.Executor
import com.bridabex.devices.ble.gatt.GattDescriptorReadCallback
import java.util.UUID

/**
 * Reads one descriptor of a characteristic. GattManager hands the read result to onRead, which
 * passes it to the callback.
 */
class GattDescriptorReadOperation(
    device: BluetoothDevice,
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
    private val descriptorUuid: UUID,
    private val callback: GattDescriptorReadCallback
) : GattOperation(device) {

    override fun execute(executor: Executor, gatt: BluetoothGatt) {
        executor.execute(Runnable {
            findCharacteristic(gatt, serviceUuid, characteristicUuid)?.getDescriptor(descriptorUuid)?.let {
                gatt.readDescriptor(it)
            }
        })
    }

    override fun canRun(gatt: BluetoothGatt): Boolean =
        findCharacteristic(gatt, serviceUuid, characteristicUuid)?.getDescriptor(descriptorUuid) != null

    override fun hasCompletionCallback() = true

    /**
     * A failed read may carry no value; the callback then gets an empty array.
     */
    fun onRead(descriptor: BluetoothGattDescriptor, status: Int) {
        callback.call(descriptor.uuid, descriptor.value ?: ByteArray(0), status)
    }
}
