/*
 * Singleton state meaning no assessment is selected; it carries no data.
 */
package com.bridabex.personal.presentation.common

object AssessmentUnselected : AssessmentSelectionState()
