/*
 * Builds the domain MeasurementInfo from presentation MeasurementDetails in constructor order:
 * weight is rebuilt from its gram value, the exercise tag is mapped locally, and client details
 * and questionnaire go through their own adapters.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.ExerciseTag as ExerciseTagEntity
import com.bridabex.personal.domain.entities.MeasurementInfo
import com.bridabex.personal.domain.entities.Weight
import com.bridabex.personal.presentation.common.ClientDetailsAdapter
import com.bridabex.personal.presentation.common.ExerciseTag

object MeasurementDetailsAdapter {
    /**
     * A null questionnaire stays null and never reaches MeasurementQuestionnaireAdapter.
     */
    fun toMeasurementInfo(measurementDetails: MeasurementDetails): MeasurementInfo = MeasurementInfo(
        Weight(measurementDetails.currentWeight.valueInGrams),
        toEntityExerciseTag(measurementDetails.exerciseTag),
        measurementDetails.comment,
        ClientDetailsAdapter.toClientInfo(measurementDetails.clientDetails),
        measurementDetails.questionnaire?.let { MeasurementQuestionnaireAdapter.toQuestionnaire(it) }
    )

    /**
     * The when has no else branch, so a new ExerciseTag value stops compilation until mapped here.
     */
    private fun toEntityExerciseTag(exerciseTag: ExerciseTag): ExerciseTagEntity =
            when (exerciseTag) {
        ExerciseTag.BEFORE_EXERCISE -> ExerciseTagEntity.BEFORE
        ExerciseTag.AFTER_EXERCISE -> ExerciseTagEntity.AFTER
    }
}
