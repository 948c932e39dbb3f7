/*
 * Progress of a measurement through saving and analysis; each stage has its own in-progress object
 * and its own failure case carrying a UIError.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.UIError

sealed class MeasurementAnalysisState {
    object NotAnalysed : MeasurementAnalysisState()
    object Saving : MeasurementAnalysisState()
    object Analysing : MeasurementAnalysisState()
    object AnalysisDone : MeasurementAnalysisState()
    data class SavingFailed(val error: UIError) : MeasurementAnalysisState()
    data class AnalysisFailed(val error: UIError) : MeasurementAnalysisState()
}
