/*
 * Pairs an accessory ID with its raw byte payload and decodes that payload into 16-bit samples.
 */
package com.bridabex.personal.data

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class MeasuredData(
    val accessoryId: AccessoryId,
    val data: ByteArray
) {
    /**
     * Decoded on each access in the native byte order, which is the order set before
     * asShortBuffer; an odd trailing byte is dropped, so 5 bytes give 2 shorts.
     */
    val values: ShortArray
        get() {
            val byteBuffer = ByteBuffer.allocate(data.size)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            byteBuffer.put(data)
            byteBuffer.flip()
            byteBuffer.order(ByteOrder.nativeOrder())
            val shortBuffer = byteBuffer.asShortBuffer()
            val shorts = ShortArray(data.size / 2)
            shortBuffer.get(shorts)
            return shorts
        }

    /**
     * Compares the byte contents, because the generated data-class equality compares arrays by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeasuredData

        if (accessoryId != other.accessoryId) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessoryId.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
