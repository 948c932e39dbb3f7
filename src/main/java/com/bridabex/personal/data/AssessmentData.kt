/*
 * Immutable record of one assessment in the data layer. It carries the offset start time, a
 * local-time copy of it, and creation and modification instants.
 */
package com.bridabex.personal.data

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

data class AssessmentData(
    val id: AssessmentId,
    val userId: UserId,
    val startTime: OffsetDateTime,
    val startTimeInLocalTime: OffsetDateTime,
    val disabled: Boolean,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val indexes: List<IndexData>,
    val createdAt: Instant,
    val modifiedAt: Instant
)
