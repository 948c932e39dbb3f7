package com.bridabex.devices.ble.gatt.operations

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.bridabex.devices.ble.Executor
import com.bridabex.devices.ble.gatt.GattOperationBundle
import java.util.UUID

/**
 * One step for GattManager's queue. GattManager runs it once the device's gatt is connected and
 * its services are discovered, and moves on when the matching gatt callback arrives, right away
 * when there is none, or when timeoutInMillis has passed.
 */
abstract class GattOperation(
    val device: BluetoothDevice,
    val timeoutInMillis: Long = DEFAULT_TIMEOUT_IN_MILLIS
) {

    /**
     * Set by GattOperationBundle.addOperation, so a timeout can cancel the rest of the bundle.
     */
    var bundle: GattOperationBundle? = null

    /**
     * The gatt call goes through executor, so it runs on the executor's thread.
     */
    abstract fun execute(executor: Executor, gatt: BluetoothGatt)

    /**
     * False makes GattManager skip the operation, for example when the device lacks the service.
     */
    open fun canRun(gatt: BluetoothGatt): Boolean = true

    /**
     * True when a gatt callback (descriptor write, characteristic or descriptor read) finishes
     * the operation.
     */
    abstract fun hasCompletionCallback(): Boolean

    protected fun findCharacteristic(gatt: BluetoothGatt, serviceUuid: UUID, characteristicUuid: UUID): BluetoothGattCharacteristic? =
        gatt.getService(serviceUuid)?.getCharacteristic(characteristicUuid)

    companion object {
        private const val DEFAULT_TIMEOUT_IN_MILLIS = 10_000L
    }
}
