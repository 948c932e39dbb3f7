/*
 * Splits a length in micrometers into whole feet, rounded down, and the leftover part in inches.
 */
package com.bridabex.personal.presentation.common

import kotlin.math.floor

data class FootAndInches(private val micrometers: Long) {
    val foot: Long = floor(micrometers.micrometers.toFoot).toLong()
    val inch: Double = (micrometers.micrometers.toMicrometers - foot.foot.toMicrometers).micrometers.toInch
}
