/*
 * Unit systems, each matched to its identical uppercase JSON string.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json

enum class MeasurementUnit {
    @Json(name = "METRIC")      METRIC,
    @Json(name = "IMPERIAL")    IMPERIAL,
    @Json(name = "UNKNOWN")     UNKNOWN
}
