/*
 * Latitude and longitude as doubles, compared and hashed by value.
 */
package com.bridabex.personal.domain.entities

data class Coordinate(
    val latitude: Double,
    val longitude: Double
)
