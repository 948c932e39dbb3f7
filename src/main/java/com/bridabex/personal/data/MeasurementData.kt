/*
 * Describes one measurement: user, start and end times with a minute offset, type, tag and client.
 * ECG data is required, while comment, questionnaire and omega data are optional.
 */
package com.bridabex.personal.data

import org.threeten.bp.OffsetDateTime

data class MeasurementData(
    val id: MeasurementId,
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
    val omegaData: MeasuredData?
)
