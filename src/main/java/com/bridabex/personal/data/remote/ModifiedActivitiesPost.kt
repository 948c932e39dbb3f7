/*
 * Holds the fields of a JSON object keyed SubjectGUID, StartTime, Top, Type and NeedNewDC for
 * Moshi. needNewDc defaults to true when it is not given.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.Instant

@JsonClass(generateAdapter = true)
data class ModifiedActivitiesPost(
        @Json(name = "SubjectGUID") val userId: String,
        @Json(name = "StartTime") val startTime: Instant,
        @Json(name = "Top") val top: Int,
        @Json(name = "Type") val type: ActivityType,
        @Json(name = "NeedNewDC") val needNewDc: Boolean = true
)
