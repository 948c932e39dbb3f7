/*
 * Holds the optional shop server address read from the "ShopServerAddress" key.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentSettings(

		@Json(name = "ShopServerAddress")
		val shopServerAddress: String?
)
