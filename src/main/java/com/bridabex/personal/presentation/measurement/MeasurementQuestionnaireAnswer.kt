/*
 * One questionnaire answer, held as a shortOrder and value string pair.
 */
package com.bridabex.personal.presentation.measurement

data class MeasurementQuestionnaireAnswer(
    val shortOrder: String,
    val value: String
)
