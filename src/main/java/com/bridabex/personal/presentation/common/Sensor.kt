package com.bridabex.personal.presentation.common

/**
 * Represents any of the sensors which can be connected via the ble.
 * Two sensors are equal when their addresses match.
 */
data class Sensor(val address: String, val name: String, val rssi: Int) {
    override fun equals(other: Any?): Boolean {
        // Name and rssi are ignored, so a rescanned device stays equal.
        if (other is Sensor) return this.address == other.address
        return false
    }

    /**
     * Address only, matching equals.
     */
    override fun hashCode(): Int {
        return address.hashCode()
    }
}
