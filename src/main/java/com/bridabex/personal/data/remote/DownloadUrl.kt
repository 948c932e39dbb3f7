/*
 * Wraps the single required string read from the JSON key Value.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadUrl(
    @Json(name = "Value")
    val value: String,
    )
