/*
 * Holds short sample values with a lost-packet count, comparing and hashing the array by content.
 */
package com.bridabex.personal.domain.entities

data class DataPacket(val values: ShortArray, val numberOfLostPackets: Int) {
    /**
     * Computed once at construction: 3 lost gives true, while 0 or a negative count gives false.
     */
    val packetsLost: Boolean = numberOfLostPackets > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataPacket

        if (!values.contentEquals(other.values)) return false
        if (numberOfLostPackets != other.numberOfLostPackets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = values.contentHashCode()
        result = 31 * result + numberOfLostPackets
        return result
    }
}
