/*
 * Wraps the setting read from the JSON key Measurement.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoiseSettings(
    @Json(name="Measurement") val measurement: MeasurementNoiseSetting
)
