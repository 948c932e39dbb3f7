/*
 * Holds a token reply. refresh_token becomes an empty string when absent, while the other three
 * keys are required.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse (
    @Json(name = "access_token") val accessToken : String,
    @Json(name = "refresh_token") val refreshToken : String = "",
    @Json(name = "token_type") val tokenType  : String,
    @Json(name = "expires_in") val expiresIn  : Long

)
{

}
