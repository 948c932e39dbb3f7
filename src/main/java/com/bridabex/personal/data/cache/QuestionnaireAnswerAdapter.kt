/*
 * Maps questionnaire answers between QuestionnaireAnswerData and the QuestionnaireAnswer row,
 * copying shortOrder and value both ways.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.QuestionnaireAnswerData
import com.bridabex.personal.data.cache.room.QuestionnaireAnswer

internal object QuestionnaireAnswerAdapter {
    /**
     * The row also carries pendingMeasurementId, linking it to its pending measurement; converting
     * back drops that id.
     */
    fun toQuestionnaireAnswer(
        pendingMeasurementId: String,
        answerData: QuestionnaireAnswerData,
    ): QuestionnaireAnswer {
        return QuestionnaireAnswer(
            pendingMeasurementId = pendingMeasurementId,
            shortOrder = answerData.shortOrder,
            value = answerData.value,
        )
    }

    fun toQuestionnaireData(questionnaireAnswer: QuestionnaireAnswer): QuestionnaireAnswerData {
        return QuestionnaireAnswerData(
            shortOrder = questionnaireAnswer.shortOrder,
            value = questionnaireAnswer.value,
        )
    }
}
