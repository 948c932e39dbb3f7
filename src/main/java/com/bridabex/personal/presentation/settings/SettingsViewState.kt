/*
 * An immutable snapshot of the settings screen: display name and optional selected sensor.
 */
package com.bridabex.personal.presentation.settings

import com.bridabex.personal.presentation.common.Sensor

data class SettingsViewState(
    val fullName: String,
    val selectedSensor: Sensor?
)
