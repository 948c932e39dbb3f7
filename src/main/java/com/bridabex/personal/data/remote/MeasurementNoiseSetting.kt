/*
 * Holds noise settings read from JSON; the two second counts arrive as strings and are parsed to
 * Int by the getters below.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeasurementNoiseSetting(
    @Json(name = "HowManySecondsOverLimitBeforeCancel")
    val howManySecondsOverLimitBeforeCancelString: String,

    @Json(name = "HowManySecondsFromStartBeforeAllowCanceling")
    val howManySecondsFromStartBeforeAllowCancelingString: String,

    @Json(name = "NoiseLevels")
    val noiseLevels: List<NoiseLevelSetting>
) {
    /**
     * Parsed on each read, so a value like "5s" throws NumberFormatException here, not while the
     * JSON is decoded.
     */
    val howManySecondsOverLimitBeforeCancel: Int
        get() = howManySecondsOverLimitBeforeCancelString.toInt()

    val howManySecondsFromStartBeforeAllowCanceling: Int
        get() = howManySecondsFromStartBeforeAllowCancelingString.toInt()
}
