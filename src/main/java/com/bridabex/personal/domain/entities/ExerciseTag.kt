/*
 * A two-valued tag, BEFORE or AFTER, for exercise data.
 */
package com.bridabex.personal.domain.entities

enum class ExerciseTag {
    BEFORE,
    AFTER
}
