/*
 * Holds a latitude and longitude as doubles, with no range checks.
 */
package com.bridabex.personal.data

data class CoordinateData(
    val latitude: Double,
    val longitude: Double
)
