/*
 * Holds one assessment's presentation data: identity, start time, measurement and exercise tags,
 * an optional comment, readiness values and the nested training-zone and body-system states.
 * Equality and hashing are written out by hand over all fourteen properties, so two instances
 * match only when every property matches.
 */
package com.bridabex.personal.presentation.common

import org.threeten.bp.OffsetDateTime

data class Assessment(
    val id: String,
    val startTimeInLocalTime: OffsetDateTime,
    val measurementType: MeasurementType,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val windowsOfTrainability: WindowsOfTrainability,
    val overallReadiness: PossibleValue<Float>,
    val overallReadinessOld: Int,
    val overallReadinessTextualConclusion: String,
    val trainingZones: TrainingZones,
    val functionalState: FunctionalState,
    val centralNervousSystemState: CentralNervousSystemState,
    val cardiacSystem: CardiacSystemState,
    val metabolicSystem: MetabolicSystemState
) {
    /**
     * Compares the properties one by one in declaration order and returns false at the first
     * mismatch. Each comparison uses that property's own equals, so nested states count as equal
     * only as far as their own types define it. A property added to the constructor but not listed
     * here would be ignored by equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null argument gives false because
        // other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as Assessment

        if (id != other.id) return false
        if (startTimeInLocalTime != other.startTimeInLocalTime) return false
        if (measurementType != other.measurementType) return false
        if (exerciseTag != other.exerciseTag) return false
        if (comment != other.comment) return false
        if (windowsOfTrainability != other.windowsOfTrainability) return false
        if (overallReadiness != other.overallReadiness) return false
        if (overallReadinessOld != other.overallReadinessOld) return false
        if (overallReadinessTextualConclusion != other.overallReadinessTextualConclusion) return false
        if (trainingZones != other.trainingZones) return false
        if (functionalState != other.functionalState) return false
        if (centralNervousSystemState != other.centralNervousSystemState) return false
        if (cardiacSystem != other.cardiacSystem) return false
        if (metabolicSystem != other.metabolicSystem) return false

        return true
    }

    /**
     * Folds each property's hash with the multiply-by-31 step, in the same order as equals, so
     * equal objects get equal hashes. Example: with an id hash of 1 and a start-time hash of 2,
     * result becomes 31 * 1 + 2 = 33 before the measurement type is folded in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + startTimeInLocalTime.hashCode()
        result = 31 * result + measurementType.hashCode()
        result = 31 * result + exerciseTag.hashCode()
        // A null comment contributes 0, which matches equals, where two null comments compare
        // equal.
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + windowsOfTrainability.hashCode()
        result = 31 * result + overallReadiness.hashCode()
        // The Int is folded in directly as its own hash; overflow in these steps wraps around
        // silently.
        result = 31 * result + overallReadinessOld
        result = 31 * result + overallReadinessTextualConclusion.hashCode()
        result = 31 * result + trainingZones.hashCode()
        result = 31 * result + functionalState.hashCode()
        result = 31 * result + centralNervousSystemState.hashCode()
        result = 31 * result + cardiacSystem.hashCode()
        result = 31 * result + metabolicSystem.hashCode()
        return result
    }
}
