package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Main upload object for measurements.
 */
@JsonClass(generateAdapter = true)
data class MeasurementUpload(
    @Json(name = "Summary")
    val summary: Summary,

    @Json(name = "UserGUID")
    val userGUID: String,

    @Json(name = "SubjectGUID")
    val subjectGUID: String,

    @Json(name = "Tags")
    val tags: List<Tag>,

    @Json(name = "Measurements")
    val measurements: List<Measurement>
)
