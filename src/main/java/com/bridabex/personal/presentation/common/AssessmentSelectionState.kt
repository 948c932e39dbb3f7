/*
 * Sealed root of the states telling whether an assessment is selected.
 */
package com.bridabex.personal.presentation.common

sealed class AssessmentSelectionState
