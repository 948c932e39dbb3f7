/*
 * Models the measurement lifecycle as sealed states, where only a failure carries data: a reason
 * from the nested enum.
 */
package com.bridabex.personal.presentation.measurement

sealed class MeasurementStatus {

    enum class MeasurementFailureReason {
        CANCELLED_BY_USER,
        SENSOR_DISCONNECTED,
        INVALID_ECG_DATA,
        INVALID_OMEGA_DATA,
        OMEGA_ELECTRODE_DISCONNECTED
    }

    /**
     * Each object state is a single shared instance, so matching or comparing it needs no data.
     */
    object NotReadyToMeasure : MeasurementStatus()

    object ReadyToMeasure : MeasurementStatus()

    object MeasurementRunning : MeasurementStatus()

    object MeasurementDone : MeasurementStatus()

    data class MeasurementFailed(
        val reason: MeasurementFailureReason
    ) : MeasurementStatus()

}
