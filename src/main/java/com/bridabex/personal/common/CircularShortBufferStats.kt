/*
 * Minimum, maximum and mean of a CircularShortBuffer's live values, as stats returns them.
 */
package com.bridabex.personal.common

data class CircularShortBufferStats(
    val minimum: Short,
    val maximum: Short,
    val average: Double
)
