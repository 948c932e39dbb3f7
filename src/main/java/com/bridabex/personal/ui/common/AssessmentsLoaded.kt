/*
 * Assessments view state that carries the list of loaded assessments.
 */
package com.bridabex.personal.ui.common

import com.bridabex.personal.presentation.common.Assessment

data class AssessmentsLoaded(val assessments: List<Assessment>) : AssessmentsViewState()
