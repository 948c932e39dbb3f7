/*
 * Moshi-mapped model holding a list of Assessment entries and a UserGUID string.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Activities(
    @Json(name = "Assessments") val assessments: List<Assessment>,
    @Json(name = "UserGUID") val userGUID: String,
)
