/*
 * Groups operations so GattManager cancels them together; addOperation links each one to this
 * bundle and returns the bundle for chaining.
 */
package com.bridabex.devices.ble.gatt

import com.bridabex.devices.ble.gatt.operations.GattOperation

class GattOperationBundle {
    val operations: MutableList<GattOperation> = mutableListOf()

    fun addOperation(operation: GattOperation): GattOperationBundle {
        operations.add(operation)
        operation.bundle = this
        return this
    }
}
