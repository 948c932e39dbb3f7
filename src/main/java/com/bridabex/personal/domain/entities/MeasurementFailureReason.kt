/*
 * Lists the reasons a measurement can fail, from user cancellation to invalid signal data.
 */
package com.bridabex.personal.domain.entities

enum class MeasurementFailureReason {
    CANCELLED_BY_USER,
    SENSOR_DISCONNECTED,
    INVALID_ECG_DATA,
    INVALID_OMEGA_DATA,
    OMEGA_ELECTRODE_DISCONNECTED,
    TOO_NOISY_ECG_SIGNAL,
}
