/*
 * Holds one named noise level band: Min and Max bounds plus Cancel and Warning flags.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoiseLevelSetting(
    @Json(name="Name")   val name: String,
    @Json(name="Min") val min: Int,
    @Json(name="Max") val max: Int,
    @Json(name="Cancel")  val cancel: Boolean,
    @Json(name="Warning") val warn: Boolean
)
