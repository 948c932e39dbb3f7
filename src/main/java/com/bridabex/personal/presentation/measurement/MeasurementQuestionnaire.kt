/*
 * A completed questionnaire: its type id, answer time and answers.
 */
package com.bridabex.personal.presentation.measurement

import org.threeten.bp.OffsetDateTime

data class MeasurementQuestionnaire(
    val typeId: String,
    val answered: OffsetDateTime,
    val answers: List<MeasurementQuestionnaireAnswer>
)
