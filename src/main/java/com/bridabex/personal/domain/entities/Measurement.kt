/*
 * Describes one measurement: start and end times plus a separate minute offset, user and client,
 * tags, an optional comment and questionnaire, and ECG data, which is required while omega data
 * may be null.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.OffsetDateTime

data class Measurement(
    val id: MeasurementId,
    val user: UserBasicInfo,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val timeZoneOffsetMins: Int,
    val measurementType: MeasurementType,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val client: ClientInfo,
    val questionnaire: Questionnaire?,
    val ecgData: MeasurementData,
    val omegaData: MeasurementData?,
)
