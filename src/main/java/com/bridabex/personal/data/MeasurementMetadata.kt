/*
 * Holds every measurement field except the id, which
 * MeasurementDataAdapter.fromMeasurementMetadata supplies separately; questionnaire and omegaData
 * may be null.
 */
package com.bridabex.personal.data

import org.threeten.bp.OffsetDateTime

data class MeasurementMetadata(
    val user: MeasurementUserData,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val timeZoneOffsetMins: Int,
    val measurementType: MeasurementType,
    val exerciseTag: ExerciseTag,
    val comment: String?,
    val client: ClientData,
    val questionnaire: QuestionnaireData?,
    val ecgData: MeasuredData,
    val omegaData: MeasuredData?,
)
