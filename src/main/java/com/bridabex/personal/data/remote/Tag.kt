/*
 * Holds an optional name and value pair, each defaulting to null when absent.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tag (
    @Json(name = "Name") val name : String? = null,
    @Json(name = "Value") val value  : String? = null
)
{

}
