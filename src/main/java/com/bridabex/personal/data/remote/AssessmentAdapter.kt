package com.bridabex.personal.data.remote

import com.bridabex.personal.data.AssessmentData
import com.bridabex.personal.data.AssessmentId
import com.bridabex.personal.data.ExerciseTag
import com.bridabex.personal.data.IndexData
import com.bridabex.personal.data.UserId
import org.threeten.bp.Instant

/**
 * Stateless mapping between remote DTOs and domain data.
 */
object AssessmentAdapter {
    /**
     * Request for assessments modified after [modifiedAfter], including their indexes.
     */
    fun modifiedAssessmentsPost(
        userId: String,
        modifiedAfter: Instant,
        count: Int
    ): List<ModifiedActivitiesPost> =
        listOf(
            ModifiedActivitiesPost(
                userId = userId,
                startTime = modifiedAfter,
                top = count,
                type = ActivityType.ASSESSMENT,
                needNewDc = true
            )
        )

    /**
     * Converts a remote [Assessment] into [AssessmentData].
     */
    fun toAssessmentData(assessment: Assessment): AssessmentData =
        AssessmentData(
            id = AssessmentId(assessment.id),
            userId = UserId(assessment.userId),
            startTime = assessment.assessmentDateTime,
            startTimeInLocalTime = assessment.assessmentDateTimeInLocalTime,
            disabled = assessment.isDisabled,
            exerciseTag = extractExerciseTag(assessment.assessmentTags),
            comment = extractComment(assessment.assessmentTags),
            indexes = assessment.indexes.map { toIndexData(it) },
            createdAt = assessment.assessmentDateTime.toInstant(),
            modifiedAt = assessment.modified.toInstant(),
        )

    /**
     * First matching tag wins, compared case-insensitively; e.g. tags [after, before] give
     * AFTER_EXERCISE.
     */
    private fun extractExerciseTag(assessmentTags: List<AssessmentTag>): ExerciseTag {
        for (tag in assessmentTags) {
            if (tag.tagName.equals(AssessmentTag.TAG_NAME_BEFORE_EXERCISE, true)) {
                return ExerciseTag.BEFORE_EXERCISE
            } else if (tag.tagName.equals(AssessmentTag.TAG_NAME_AFTER_EXERCISE, true)) {
                return ExerciseTag.AFTER_EXERCISE
            }
        }
        // We were not able to extract a tag, use a default one.
        return ExerciseTag.BEFORE_EXERCISE
    }

    /**
     * Only the first comment tag, matched case-insensitively, is used. An empty result means
     * either no tag or a tag with no value.
     */
    private fun extractComment(assessmentTags: List<AssessmentTag>): String {
        for (tag in assessmentTags) {
            if (tag.tagName.equals(AssessmentTag.TAG_NAME_COMMENT, true)) {
                // We found the tag, but it did not have a value, use empty to signal no comment.
                return tag.tagValue ?: ""
            }
        }
        // We did not find the comment tag.
        return ""
    }

    /**
     * @param index The [Index] to convert to a [IndexData].
     */
    private fun toIndexData(index: Index): IndexData {
        // A null value becomes a type-specific placeholder, so IndexData.value is never null, but
        // the placeholder cannot be told apart from a real false, zero or empty reading.
        return IndexData(
            value = index.value ?: defaultValueForMissingValue(index.valueType),
            valueType = indexValueTypeFromIndex(index.valueType),
            name = index.name
        )
    }

    /**
     * Placeholders are text; BOOLEAN gives "False" with a capital F, so comparisons must match
     * that casing.
     */
    private fun defaultValueForMissingValue(valueType: IndexValueType): String =
        when (valueType) {
            IndexValueType.BOOLEAN -> "False"
            IndexValueType.INT16 -> "0"
            IndexValueType.FLOATING -> "0.0"
            IndexValueType.STRING -> ""
        }

    /**
     * One-to-one mapping between the remote and domain enums; the exhaustive when forces an update
     * when a remote constant is added.
     */
    private fun indexValueTypeFromIndex(indexValueType: IndexValueType): com.bridabex.personal.data.IndexValueType =
        when (indexValueType) {
            IndexValueType.BOOLEAN -> com.bridabex.personal.data.IndexValueType.BOOLEAN
            IndexValueType.INT16 -> com.bridabex.personal.data.IndexValueType.INT16
            IndexValueType.FLOATING -> com.bridabex.personal.data.IndexValueType.FLOATING
            IndexValueType.STRING -> com.bridabex.personal.data.IndexValueType.STRING
        }
}
