/*
 * Loading state of the paired sensor: not yet loaded, loaded with a Sensor, no sensor paired, or
 * loading failed with a message.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.Sensor

sealed class PairedSensorState {
    object PairedSensorNotLoaded : PairedSensorState()
    data class PairedSensor(val sensor: Sensor) : PairedSensorState()
    object SensorNotPaired : PairedSensorState()
    data class PairedSensorLoadingFailed(val message: String) : PairedSensorState()
}
