/*
 * Groups four PossibleValue readings, pairing current and Old forms of readiness and stabilization
 * level, with equality and hashing over all four.
 */
package com.bridabex.personal.presentation.common

data class CentralNervousSystemState (
    val systemReadiness: PossibleValue<Float>,
    val systemReadinessOld: PossibleValue<Int>,
    val omegaStabilizationLevelMv: PossibleValue<Float>,
    val omegaStabilizationLevelMvOld: PossibleValue<Float>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CentralNervousSystemState

        // Each comparison calls PossibleValue's own equals, so this result is only as strict as
        // that type's notion of equality.
        if (systemReadiness != other.systemReadiness) return false
        if (systemReadinessOld != other.systemReadinessOld) return false
        if (omegaStabilizationLevelMv != other.omegaStabilizationLevelMv) return false
        if (omegaStabilizationLevelMvOld != other.omegaStabilizationLevelMvOld) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four wrapper hashes in the order equals checks them, so hashCode agrees
        // with equals as long as PossibleValue's own pair agrees.
        var result = systemReadiness.hashCode()
        result = 31 * result + systemReadinessOld.hashCode()
        result = 31 * result + omegaStabilizationLevelMv.hashCode()
        result = 31 * result + omegaStabilizationLevelMvOld.hashCode()
        return result
    }
}
