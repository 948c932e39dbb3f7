/*
 * Pairs a pending measurement with each QuestionnaireAnswer whose pendingMeasurementId equals the
 * measurement's id.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Embedded
import androidx.room.Relation

data class PendingMeasurementWithQuestionnaireAnswers(
    @Embedded val measurement: PendingMeasurement,
    @Relation(
        parentColumn = "id",
        entityColumn = "pendingMeasurementId"
    )
    val questionnaireAnswers: List<QuestionnaireAnswer>
)
