/*
 * Pairs one user's id with a list of that user's assessment records.
 */
package com.bridabex.personal.data

data class ActivitiesForUser(
    val userId: UserId,
    val assessments: List<AssessmentData>
)
