/*
 * Holds the required NoiseSettings object read from the JSON key NoiseSettings.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ECGSettings(

    @Json(name = "NoiseSettings")
    val noiseSettings: NoiseSettings,

)
