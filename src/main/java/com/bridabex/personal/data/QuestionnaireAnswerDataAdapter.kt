/*
 * Copies both answer strings one-to-one between the data-layer and domain answer types, in either
 * direction.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.QuestionnaireAnswer

internal object QuestionnaireAnswerDataAdapter {
    /**
     * Neither string is checked or changed on the way through.
     */
    fun toQuestionnaireAnswer(answer: QuestionnaireAnswerData): QuestionnaireAnswer =
        QuestionnaireAnswer(answer.shortOrder, answer.value)

    fun fromQuestionnaireAnswer(answer: QuestionnaireAnswer): QuestionnaireAnswerData =
        QuestionnaireAnswerData(answer.shortOrder, answer.value)
}
