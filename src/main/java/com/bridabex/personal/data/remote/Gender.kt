/*
 * Maps the JSON codes "M" and "F" to MALE and FEMALE through Moshi's @Json names.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json

enum class Gender {
    @Json(name = "M")
    MALE,
    @Json(name = "F")
    FEMALE
}
