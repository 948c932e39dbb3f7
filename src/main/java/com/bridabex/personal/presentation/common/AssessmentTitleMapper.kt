/*
 * Derives an AssessmentTitle either from a domain entity, mapping its exercise tag, or from an
 * already mapped Assessment.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.AssessmentEntity

object AssessmentTitleMapper {
    fun fromAssessmentEntity(assessment: AssessmentEntity): AssessmentTitle {
        return AssessmentTitle(
            assessment.startTimeInLocalTime,
            ExerciseTagMapper.fromExerciseTag(assessment.exerciseTag)
        )
    }

    /**
     * Reuses the already mapped tag without mapping it again.
     */
    fun fromAssessment(assessment: Assessment): AssessmentTitle {
        return AssessmentTitle(assessment.startTimeInLocalTime, assessment.exerciseTag)
    }
}
