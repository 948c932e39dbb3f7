/*
 * Holds calculation-engine settings parsed from JSON; ECG is required, while EnviromentSettings
 * may be absent or null.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculationEngineSettings(
    @Json(name = "ECG") val ecg: ECGSettings,
    @Json(name = "EnviromentSettings") val environmentSettings: EnvironmentSettings?
)
