/*
 * Callback taking a read descriptor's UUID, value bytes and status.
 */
package com.bridabex.devices.ble.gatt

import java.util.UUID

interface GattDescriptorReadCallback {

    fun call(descriptorUuid: UUID, value: ByteArray, status:Int)
}
