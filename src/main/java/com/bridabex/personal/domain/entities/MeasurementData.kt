/*
 * Pairs an accessory id with raw bytes and compares the byte contents rather than the array
 * instances.
 */
package com.bridabex.personal.domain.entities

data class MeasurementData(
    val accessoryId: AccessoryId,
    val data: ByteArray,
) {
    /**
     * Arrays use reference equality by default, so without this override two copies of the same
     * bytes would not be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeasurementData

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
