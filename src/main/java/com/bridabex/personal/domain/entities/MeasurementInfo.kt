/*
 * Details entered for a measurement: weight, tag, a comment that cannot be null, client and an
 * optional questionnaire.
 */
package com.bridabex.personal.domain.entities

data class MeasurementInfo(
    val currentWeight: Weight,
    val exerciseTag: ExerciseTag,
    val comment: String,
    val clientInfo: ClientInfo,
    val questionnaire: Questionnaire?,
)
