/*
 * Presentation-side exercise tags, filled from the domain tags by ExerciseTagMapper.
 */
package com.bridabex.personal.presentation.common

enum class ExerciseTag {
    BEFORE_EXERCISE,
    AFTER_EXERCISE
}
