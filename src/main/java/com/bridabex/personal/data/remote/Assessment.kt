package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Summary of an Activity assessment.
 */
@JsonClass(generateAdapter = true)
class Assessment(
    @Json(name = "GUID")
    val id: String,

    @Json(name = "SubjectGUID")
    val userId: String,

    @Json(name = "Name")
    val name: String? = null,

    @Json(name = "AssessmentDateTime")
    val assessmentDateTime: OffsetDateTime,

    @Json(name = "AssessmentDateTimeInLocalTime")
    val assessmentDateTimeInLocalTime: OffsetDateTime,

    @Json(name = "Modified")
    val modified: OffsetDateTime,

    @Json(name = "Disabled")
    val isDisabled: Boolean,

    @Json(name = "AssessmentTags")
    val assessmentTags: List<AssessmentTag>,

    @Json(name = "Indexes")
    val indexes: List<Index> = listOf()
)
