/*
 * Assessment record holding timestamps, flags and its list of Index results, looked up by
 * IndexType.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

data class AssessmentEntity(
    val id: AssessmentId,
    val userId: UserId,
    val startTime: OffsetDateTime,
    val startTimeInLocalTime: OffsetDateTime,
    val disabled: Boolean,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val indexes: List<Index>,
    val createdAt: Instant,
    val modifiedAt: Instant,
) {
    /**
     * Returns the first index matching the type, otherwise a MissingIndex named after the type, so
     * callers never receive null.
     */
    fun getIndex(indexType: IndexType): Index {
        return indexes
            .firstOrNull { it.isTypeOf(indexType) }
            ?: MissingIndex(name = indexType.indexName)
    }
}
