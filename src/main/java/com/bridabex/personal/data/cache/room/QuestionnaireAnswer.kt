/*
 * Room row for one questionnaire answer, linked to its pending measurement.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuestionnaireAnswer(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val pendingMeasurementId: String,
    val shortOrder: String,
    val value: String,
)
