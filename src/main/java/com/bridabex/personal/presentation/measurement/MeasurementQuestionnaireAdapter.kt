/*
 * Turns a presentation questionnaire into the domain Questionnaire, wrapping the string type id
 * and converting each answer.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.Questionnaire
import com.bridabex.personal.domain.entities.QuestionnaireTypeId

object MeasurementQuestionnaireAdapter {

    fun toQuestionnaire(questionnaire: MeasurementQuestionnaire): Questionnaire {
        val questionnaireTypeId = QuestionnaireTypeId(questionnaire.typeId)
        // map keeps the answers in their order, and an empty list gives an empty domain list.
        val questionnaireAnswers = questionnaire.answers.map { answer -> MeasurementQuestionnaireAnswerAdapter.toQuestionnaireAnswer(answer) }

        return Questionnaire(
            typeId = questionnaireTypeId,
            answered = questionnaire.answered,
            answers = questionnaireAnswers
        )
    }

}
