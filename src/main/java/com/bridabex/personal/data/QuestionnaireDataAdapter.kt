/*
 * Converts questionnaires between data and domain forms. It rebuilds the type id in the target
 * package and maps each answer through QuestionnaireAnswerDataAdapter. A null input gives a null
 * result.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.Questionnaire

internal object QuestionnaireDataAdapter {
    fun toQuestionnaire(questionnaire: QuestionnaireData?): Questionnaire? =
        questionnaire?.let {
            Questionnaire(
                com.bridabex.personal.domain.entities.QuestionnaireTypeId(it.typeId.value),
                it.answered,
                it.answers.map(QuestionnaireAnswerDataAdapter::toQuestionnaireAnswer)
            )
        }

    fun fromQuestionnaire(questionnaire: Questionnaire?): QuestionnaireData? =
        questionnaire?.let {
            QuestionnaireData(
                QuestionnaireTypeId(it.typeId.value),
                it.answered,
                it.answers.map(QuestionnaireAnswerDataAdapter::fromQuestionnaireAnswer)
            )
        }
}
