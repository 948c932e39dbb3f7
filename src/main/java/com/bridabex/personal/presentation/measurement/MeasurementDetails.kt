/*
 * Presentation-side measurement input with an optional questionnaire; MeasurementDetailsAdapter
 * turns it into a domain MeasurementInfo.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.ClientDetails
import com.bridabex.personal.presentation.common.ExerciseTag
import com.bridabex.personal.presentation.common.Weight

data class MeasurementDetails(
    val currentWeight: Weight,
    val exerciseTag: ExerciseTag,
    val comment: String,
    val clientDetails: ClientDetails,
    val questionnaire: MeasurementQuestionnaire?
)
