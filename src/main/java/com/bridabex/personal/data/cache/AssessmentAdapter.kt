/*
 * Converts assessment records between the Room cache entities and the AssessmentData model in both
 * directions. Only fromAssessmentWithIndexes carries index rows across, mapping each through
 * IndexAdapter. A bare Assessment maps to data with an empty index list, and toAssessment leaves
 * the indexes out, so they have to be stored separately with IndexAdapter.toIndex, which takes the
 * assessment id string.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.AssessmentData
import com.bridabex.personal.data.AssessmentId
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.cache.room.Assessment
import com.bridabex.personal.data.cache.room.AssessmentWithIndexes

object AssessmentAdapter {

    /**
     * Produces data with no indexes even when the assessment has some stored; use
     * fromAssessmentWithIndexes when they are needed.
     */
    fun fromAssessment(assessment: Assessment) = AssessmentData(
        id = AssessmentId(assessment.id),
        userId = UserId(assessment.userId),
        startTime = assessment.startTime,
        startTimeInLocalTime = assessment.startTimeInLocalTime,
        disabled = assessment.disabled,
        exerciseTag = assessment.exerciseTag,
        comment = assessment.comment,
        indexes = emptyList(),
        modifiedAt = assessment.modifiedAt,
        createdAt = assessment.createdAt
    )

    /**
     * Unwraps the id and user id wrappers into plain values; the indexes list has no place in the
     * entity and is ignored.
     */
    fun toAssessment(assessmentData: AssessmentData) = Assessment(
        id = assessmentData.id.value,
        userId = assessmentData.userId.value,
        startTime = assessmentData.startTime,
        startTimeInLocalTime = assessmentData.startTimeInLocalTime,
        disabled = assessmentData.disabled,
        exerciseTag = assessmentData.exerciseTag,
        comment = assessmentData.comment,
        modifiedAt = assessmentData.modifiedAt,
        createdAt = assessmentData.createdAt
    )

    /**
     * Index order follows the order of the relation's list, since map keeps element order.
     */
    fun fromAssessmentWithIndexes(assessmentWithIndexes: AssessmentWithIndexes) = AssessmentData(
        id = AssessmentId(assessmentWithIndexes.assessment.id),
        userId = UserId(assessmentWithIndexes.assessment.userId),
        startTime = assessmentWithIndexes.assessment.startTime,
        startTimeInLocalTime = assessmentWithIndexes.assessment.startTimeInLocalTime,
        disabled = assessmentWithIndexes.assessment.disabled,
        exerciseTag = assessmentWithIndexes.assessment.exerciseTag,
        comment = assessmentWithIndexes.assessment.comment,
        indexes = assessmentWithIndexes.indexes.map { IndexAdapter.fromIndex(it) },
        modifiedAt = assessmentWithIndexes.assessment.modifiedAt,
        createdAt = assessmentWithIndexes.assessment.createdAt
    )

}
