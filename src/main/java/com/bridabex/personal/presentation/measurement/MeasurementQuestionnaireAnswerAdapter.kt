/*
 * Copies a presentation answer field by field into the domain QuestionnaireAnswer; the
 * questionnaire adapter calls it once for each answer.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.QuestionnaireAnswer

object MeasurementQuestionnaireAnswerAdapter {

    fun toQuestionnaireAnswer(measurementQuestionnaireAnswer: MeasurementQuestionnaireAnswer): QuestionnaireAnswer = QuestionnaireAnswer(
        shortOrder = measurementQuestionnaireAnswer.shortOrder,
        value = measurementQuestionnaireAnswer.value
    )

}
