/*
 * Callback taking a read characteristic's UUID, value bytes and status.
 */
package com.bridabex.devices.ble.gatt

import java.util.UUID

interface GattCharacteristicReadCallback {

    fun onCharacteristicRead(characteristicUuid: UUID,value: ByteArray,status: Int)
}
