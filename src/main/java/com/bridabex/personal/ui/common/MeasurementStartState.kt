/*
 * Says whether a new measurement may start now or should wait, giving the total and remaining wait
 * durations.
 */
package com.bridabex.personal.ui.common

import org.threeten.bp.Duration

sealed class MeasurementStartState {
    object OkToStartNewMeasurement : MeasurementStartState()
    data class PreferablyWaitBeforeNewMeasurement(
        val totalWaitTime: Duration,
        val waitTimeLeft: Duration,
    ) : MeasurementStartState()
}
