/*
 * Builds a WindowsOfTrainability from an AssessmentEntity by reading four readiness indices and
 * turning each into a ReadinessValue. fromAssessment calls getAndConvertReadinessValue once per
 * field. That call reads the index from the assessment and passes its string to
 * convertToReadinessValue. Any index that is not a StringIndex is passed on as the string of
 * WindowOfTrainabilityValue.NOT_RECOMMENDED instead.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.IndexType
import com.bridabex.personal.domain.entities.StringIndex
import com.bridabex.personal.domain.entities.WindowOfTrainabilityValue

/**
 * Mapper for windows of trainability information.
 */
object WindowsOfTrainabilityMapper {

    /**
     * Create windows of trainability value object from assessment.
     */
    fun fromAssessment(
        assessment: AssessmentEntity,
    ): WindowsOfTrainability {
        // Each field is looked up on its own, so an index that is not a string affects only that
        // field; the coordination-and-skill field is read from IndexType.SkillWorkReadiness.
        return WindowsOfTrainability(
            enduranceReadiness = getAndConvertReadinessValue(
                assessment,
                IndexType.EnduranceReadiness
            ),
            speedAndPowerReadiness = getAndConvertReadinessValue(
                assessment,
                IndexType.SpeedAndPowerReadiness
            ),
            strengthReadiness = getAndConvertReadinessValue(
                assessment,
                IndexType.StrengthReadiness
            ),
            coordinationAndSkillReadiness = getAndConvertReadinessValue(
                assessment,
                IndexType.SkillWorkReadiness
            )
        )
    }

    /**
     * Get and convert [WindowOfTrainabilityValue] to [ReadinessValue] from the [AssessmentEntity] values.
     */
    private fun getAndConvertReadinessValue(
        assessment: AssessmentEntity,
        indexType: IndexType
    ) = convertToReadinessValue(
        when (val index = assessment.getIndex(indexType)) {
            is StringIndex -> index.value

            else -> WindowOfTrainabilityValue.NOT_RECOMMENDED.value
        }
    )

    /**
     * Convert string [value] of [WindowOfTrainabilityValue] to [ReadinessValue].
     */
    @Suppress("COMPLEXITY_REFACTORING")
    private fun convertToReadinessValue(value: String): ReadinessValue {
        // The when has no else branch, so these four constants must cover the enum; adding a
        // constant to WindowOfTrainabilityValue stops this from compiling until it is mapped.
        return when (WindowOfTrainabilityValue.fromString(value)) {
            WindowOfTrainabilityValue.NOT_RECOMMENDED -> ReadinessValue.NOT_RECOMMENDED

            WindowOfTrainabilityValue.LOW -> ReadinessValue.LOW

            WindowOfTrainabilityValue.MEDIUM -> ReadinessValue.MEDIUM

            WindowOfTrainabilityValue.HIGH -> ReadinessValue.HIGH
        }
    }
}
