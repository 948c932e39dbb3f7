package com.bridabex.personal.data.cache.room

/**
 * Embedded in ClientInfo, so its fields are stored as columns of the embedding table.
 */
data class Coordinate(
    val latitude: Double,
    val longitude: Double
)
