/*
 * Converts a data-layer AssessmentData into the domain AssessmentEntity. Both ids are rewrapped as
 * their domain types, the exercise tag goes through a private mapping, and each index goes through
 * IndexDataAdapter. Times, the disabled flag and the comment pass through unchanged.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId as EntityAssessmentId
import com.bridabex.personal.domain.entities.ExerciseTag as EntityExerciseTag
import com.bridabex.personal.domain.entities.UserId as EntityUserId

object AssessmentAdapter {
    fun toAssessmentEntity(assessmentData: AssessmentData) =
        AssessmentEntity(
            id = EntityAssessmentId(assessmentData.id.value),
            userId = EntityUserId(assessmentData.userId.value),
            startTime = assessmentData.startTime,
            startTimeInLocalTime = assessmentData.startTimeInLocalTime,
            disabled = assessmentData.disabled,
            exerciseTag = assessmentData.exerciseTag.convertAssessmentExerciseTag(),
            comment = assessmentData.comment,
            indexes = assessmentData.indexes.map(IndexDataAdapter::toIndex),
            createdAt = assessmentData.createdAt,
            modifiedAt = assessmentData.modifiedAt
        )

    /**
     * The when is an expression with no else branch, so adding an ExerciseTag constant stops
     * compilation here until that constant is mapped.
     */
    private fun ExerciseTag.convertAssessmentExerciseTag() =
        when (this) {
            ExerciseTag.BEFORE_EXERCISE -> EntityExerciseTag.BEFORE
            ExerciseTag.AFTER_EXERCISE -> EntityExerciseTag.AFTER
        }
}
