/*
 * Moshi model of one answer: a SortOrder string and a Value string.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Answer(
    @Json(name = "SortOrder") val shortOrder: String,
    @Json(name = "Value") val value: String
)
