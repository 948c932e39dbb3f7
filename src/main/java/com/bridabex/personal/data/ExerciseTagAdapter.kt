/*
 * Converts exercise tags both ways between this package's enum and the domain enum, pairing
 * BEFORE_EXERCISE with BEFORE and AFTER_EXERCISE with AFTER.
 */
package com.bridabex.personal.data

object ExerciseTagAdapter {

    fun toExerciseTag(exerciseTag: ExerciseTag): com.bridabex.personal.domain.entities.ExerciseTag {
        // With no else branch, adding a constant to either enum stops compilation here or below
        // until it is mapped.
        return when(exerciseTag) {
            ExerciseTag.BEFORE_EXERCISE -> com.bridabex.personal.domain.entities.ExerciseTag.BEFORE
            ExerciseTag.AFTER_EXERCISE -> com.bridabex.personal.domain.entities.ExerciseTag.AFTER
        }
    }

    fun fromExerciseTag(exerciseTag: com.bridabex.personal.domain.entities.ExerciseTag): ExerciseTag {
        return when(exerciseTag) {
            com.bridabex.personal.domain.entities.ExerciseTag.BEFORE -> ExerciseTag.BEFORE_EXERCISE
            com.bridabex.personal.domain.entities.ExerciseTag.AFTER -> ExerciseTag.AFTER_EXERCISE
        }
    }
}
