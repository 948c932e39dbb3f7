/*
 * Pairs an assessment's start time and exercise tag for titling.
 */
package com.bridabex.personal.presentation.common

import org.threeten.bp.OffsetDateTime

data class AssessmentTitle(
    val startTimeInLocalTime: OffsetDateTime,
    val exerciseTag: ExerciseTag
)
