/*
 * A latitude and longitude pair with data-class value equality, separate from the domain
 * Coordinate.
 */
package com.bridabex.personal.presentation.common

data class Coordinate(
    val latitude: Double,
    val longitude: Double
)
