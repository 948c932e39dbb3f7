/*
 * Tells whether a new measurement may start now or should preferably wait, carrying the total and
 * remaining wait.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.Duration

sealed class MeasurementStartState {
    object OkToStartNewMeasurement : MeasurementStartState()

    data class PreferablyWaitBeforeNewMeasurement(
        val totalWaitTime: Duration,
        val waitTimeLeft: Duration,
    ) : MeasurementStartState()
}
