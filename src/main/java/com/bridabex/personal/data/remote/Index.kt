/*
 * A named entry whose string value is typed by IndexValueType; only value may be null or absent.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Index(@Json(name = "Value") val value: String?,
            @Json(name = "ValueType") val valueType: IndexValueType,
            @Json(name = "Name") val name: String)
