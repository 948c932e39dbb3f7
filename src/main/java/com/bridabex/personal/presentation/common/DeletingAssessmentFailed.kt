/*
 * Selection state for a failed deletion, carrying the UIError describing it.
 */
package com.bridabex.personal.presentation.common

data class DeletingAssessmentFailed(
    val error: UIError
): AssessmentSelectionState()
