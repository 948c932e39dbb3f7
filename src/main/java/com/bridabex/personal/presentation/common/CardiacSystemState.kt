/*
 * Holds five cardiac readings as a value type whose equality and hash cover every field, so equal
 * readings compare equal and hash alike.
 */
package com.bridabex.personal.presentation.common

data class CardiacSystemState (
    val systemReadiness: Int,
    val restingHeartRate: Int,
    val recoveryPattern: Float,
    val stress: Int,
    val adaptationReserves: Int,
) {
    /**
     * Rejects null and any other class, then compares fields in declaration order, returning false
     * at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardiacSystemState

        if (systemReadiness != other.systemReadiness) return false
        if (restingHeartRate != other.restingHeartRate) return false
        if (recoveryPattern != other.recoveryPattern) return false
        if (stress != other.stress) return false
        if (adaptationReserves != other.adaptationReserves) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields with multiplier 31 in the order equals checks them; e.g. systemReadiness 1
        // and all else zero gives 923521.
        var result = systemReadiness
        result = 31 * result + restingHeartRate
        result = 31 * result + recoveryPattern.hashCode()
        result = 31 * result + stress
        result = 31 * result + adaptationReserves
        return result
    }
}
