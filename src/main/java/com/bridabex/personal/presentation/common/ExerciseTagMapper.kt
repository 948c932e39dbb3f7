/*
 * Translates the domain ExerciseTag into the presentation enum of the same simple name, so both
 * types are written with their full package path.
 */
package com.bridabex.personal.presentation.common

object ExerciseTagMapper {

    fun fromExerciseTag(exerciseTag: com.bridabex.personal.domain.entities.ExerciseTag): ExerciseTag {
        return when (exerciseTag) {
            com.bridabex.personal.domain.entities.ExerciseTag.BEFORE -> ExerciseTag.BEFORE_EXERCISE
            com.bridabex.personal.domain.entities.ExerciseTag.AFTER -> ExerciseTag.AFTER_EXERCISE
        }
    }
}
