/*
 * Holds what the windows-of-trainability view displays: the windows data, a textual overall
 * readiness conclusion, the measurement type and rights, and whether assessment results may be
 * shown.
 */
package com.bridabex.personal.presentation.trainability

import com.bridabex.personal.presentation.common.MeasurementType
import com.bridabex.personal.presentation.common.WindowsOfTrainability
import com.bridabex.personal.presentation.measurement.MeasurementRights

data class WindowsOfTrainabilityViewState(
    val windowsOfTrainability: WindowsOfTrainability,
    val overallReadinessTextualConclusion: String,
    val measurementType: MeasurementType,
    val measurementRights: MeasurementRights,
    val canShowAssessmentResults: Boolean,
)
