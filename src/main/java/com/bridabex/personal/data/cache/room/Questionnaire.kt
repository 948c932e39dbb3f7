/*
 * Embedded in PendingMeasurement: the questionnaire type id and the time it was answered.
 */
package com.bridabex.personal.data.cache.room

import org.threeten.bp.OffsetDateTime

data class Questionnaire(val typeId: String, val answered: OffsetDateTime)
