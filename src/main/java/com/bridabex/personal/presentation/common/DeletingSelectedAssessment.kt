/*
 * Stateless selection state meaning the selected assessment is being deleted.
 */
package com.bridabex.personal.presentation.common

object DeletingSelectedAssessment: AssessmentSelectionState()
