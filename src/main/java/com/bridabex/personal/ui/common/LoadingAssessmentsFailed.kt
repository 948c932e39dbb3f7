/*
 * Assessments view state for a failed load, carrying the UIError to show.
 */
package com.bridabex.personal.ui.common

import com.bridabex.personal.presentation.common.UIError

data class LoadingAssessmentsFailed(val error: UIError) : AssessmentsViewState()
