/*
 * Maps the JSON type names of an Index value onto enum constants.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json

enum class IndexValueType {
    @Json(name = "Boolean")
    BOOLEAN,
    @Json(name = "Int16")
    INT16,
    @Json(name = "Floating")
    FLOATING,
    @Json(name = "String")
    STRING
}
