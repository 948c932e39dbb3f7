package com.bridabex.devices.ble.gatt.operations

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import com.bridabex.devices.ble.Executor
import java.util.UUID

/**
 * Turns notifications of a characteristic on or off: locally on the gatt, then on the device by
 * writing its configuration descriptor. The descriptor write callback finishes the operation.
 */
class GattSetNotificationOperation(
    device: BluetoothDevice,
    private val serviceUuid: UUID,
    private val characteristicUuid: UUID,
    private val descriptorUuid: UUID,
    private val enable: Boolean,
    /**
     * Milliseconds to wait before the gatt calls, for a device that needs a pause after the
     * previous operation.
     */
    private val delayInMillis: Long = 0
) : GattOperation(device) {

    override fun execute(executor: Executor, gatt: BluetoothGatt) {
        executor.executeDelayed(Runnable {
            val characteristic = findCharacteristic(gatt, serviceUuid, characteristicUuid) ?: return@Runnable
            gatt.setCharacteristicNotification(characteristic, enable)
            val descriptor = characteristic.getDescriptor(descriptorUuid) ?: return@Runnable
            descriptor.value =
                if (enable) BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                else BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(descriptor)
        }, delayInMillis)
    }

    override fun canRun(gatt: BluetoothGatt): Boolean =
        findCharacteristic(gatt, serviceUuid, characteristicUuid)?.getDescriptor(descriptorUuid) != null

    override fun hasCompletionCallback() = true
}
