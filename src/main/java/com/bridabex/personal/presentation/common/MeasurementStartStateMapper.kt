/*
 * Translates the domain measurement start state into the UI type of the same name, copying the
 * total and remaining wait times for the wait case.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.ui.common.MeasurementStartState

object MeasurementStartStateMapper {
    /**
     * The domain type is fully qualified because the imported UI type already takes the simple
     * name.
     */
    fun map(state: com.bridabex.personal.domain.entities.MeasurementStartState): MeasurementStartState = when (state) {
        com.bridabex.personal.domain.entities.MeasurementStartState.OkToStartNewMeasurement -> MeasurementStartState.OkToStartNewMeasurement
        is com.bridabex.personal.domain.entities.MeasurementStartState.PreferablyWaitBeforeNewMeasurement -> {
            MeasurementStartState.PreferablyWaitBeforeNewMeasurement(
                state.totalWaitTime,
                state.waitTimeLeft
            )
        }
    }
}
