/*
 * Groups the descriptive data recorded with one measurement; the comment and questionnaire may be
 * null, and all other fields are required.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.OffsetDateTime

data class MeasurementMetadata(
    val user: UserBasicInfo,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val timeZoneOffsetMins: Int,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val client: ClientInfo,
    val questionnaire: Questionnaire?,
)
