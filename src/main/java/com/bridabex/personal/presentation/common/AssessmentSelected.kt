/*
 * Selection state carrying the one assessment currently chosen.
 */
package com.bridabex.personal.presentation.common

data class AssessmentSelected(val assessment: Assessment) : AssessmentSelectionState()
