/*
 * Pairs optional signal-quality and environment settings; either may be null.
 */
package com.bridabex.personal.data

data class CalculationEngineSettingsData(
    val signalQualitySettings: SignalQualitySettingsData?,
    val environmentSettings: EnvironmentSettings?
)
