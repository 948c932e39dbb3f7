/*
 * Lifecycle of one measurement from not ready through running to done, or failed with a reason
 * attached.
 */
package com.bridabex.personal.domain.entities

sealed class MeasurementState {
    object NotReadyToMeasure : MeasurementState()

    object ReadyToMeasure : MeasurementState()

    object MeasurementRunning : MeasurementState()

    object MeasurementDone : MeasurementState()

    data class MeasurementFailed(val reason: MeasurementFailureReason) : MeasurementState()
}
