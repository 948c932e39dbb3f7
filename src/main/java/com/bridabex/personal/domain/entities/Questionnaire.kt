/*
 * Pairs a questionnaire type ID and offset-aware answer time with its answers.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.OffsetDateTime

data class Questionnaire(
        val typeId: QuestionnaireTypeId,
        val answered: OffsetDateTime,
        val answers: List<QuestionnaireAnswer>
)
