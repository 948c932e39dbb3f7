/*
 * Lists two exercise tags, each holding a fixed shortHand string.
 */
package com.bridabex.personal.data

enum class ExerciseTag(val shortHand: String) {
    BEFORE_EXERCISE("before_exercise"),
    AFTER_EXERCISE("after_exercise")
}
