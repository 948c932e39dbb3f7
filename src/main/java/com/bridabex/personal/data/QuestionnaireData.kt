/*
 * Carries a questionnaire's type, answer time and answers. As a plain class, it compares by
 * identity rather than by its fields.
 */
package com.bridabex.personal.data

import org.threeten.bp.OffsetDateTime

class QuestionnaireData(
    val typeId: QuestionnaireTypeId,
    val answered: OffsetDateTime,
    val answers: List<QuestionnaireAnswerData>
) {
    override fun toString(): String =
        "QuestionnaireData(typeId=$typeId, answered=$answered, answers=$answers)"
}
