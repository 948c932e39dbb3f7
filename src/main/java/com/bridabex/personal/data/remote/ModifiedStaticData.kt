/*
 * Holds one JSON record keyed GUID, Type, SubType, DownloadUrl, Modified and Created, decoded by
 * Moshi into strings, a DownloadUrl and two OffsetDateTime values. No field has a default.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class ModifiedStaticData(
        @Json(name = "GUID") val id: String,
        @Json(name = "Type") val type: String,
        @Json(name = "SubType") val subType: String,
        @Json(name = "DownloadUrl") val url: DownloadUrl,
        @Json(name = "Modified") val modified: OffsetDateTime,
        @Json(name = "Created") val created: OffsetDateTime
)
