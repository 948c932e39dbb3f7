/*
 * Pairs the detection state with available sensors and an optional selection.
 */
package com.bridabex.personal.presentation.sensor

import com.bridabex.personal.presentation.common.Sensor

data class SensorViewState(
    val detectionState: DetectionState,
    val availableSensors: List<Sensor>,
    val selectedSensor: Sensor?,
)
