/*
 * Assessments view state for a load in progress, one shared instance without data.
 */
package com.bridabex.personal.ui.common

object LoadingAssessments : AssessmentsViewState()
