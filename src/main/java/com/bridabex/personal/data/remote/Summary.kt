/*
 * Holds one summary record exchanged as JSON, mapping each Kotlin property to its capitalized JSON
 * key.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * All five properties lack defaults, so every key is required.
 */
@JsonClass(generateAdapter = true)
class Summary (
        @Json(name = "Name") val name : String,
        @Json(name = "SubjectGUID") val subjectGUID : String,
        @Json(name = "UserGUID") val userGUID  : String,
        @Json(name ="SummaryDateTime") val summaryDateTime : OffsetDateTime,
        @Json(name = "TimezoneOffsetMins") val timezoneOffsetMins : Int
)
{

}
