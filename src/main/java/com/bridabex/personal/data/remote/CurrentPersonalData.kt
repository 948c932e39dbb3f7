/*
 * Holds body weight in grams and height in millimetres as read from JSON, each defaulting to 0
 * when its key is absent.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentPersonalData(

    @Json(name = "Weightg")
    val weightInGrams: Int = 0,

    @Json(name = "Heightmm")
    val heightInMillimeters: Int = 0,

    )
