/*
 * Holds a noise level from 0 to 100 and shared preset levels.
 */
package com.bridabex.personal.domain.entities

data class NoiseLevel(val value: Short) {
    init {
        // Values such as 101 or -1 throw IllegalArgumentException here.
        require(value in 0..100) {
            "Noise level $value is out of range [0, 100]"
        }
    }

    companion object {

        val minimumNoise = NoiseLevel(0)
        val defaultECGWarningThreshold = NoiseLevel(12)
        val defaultECGCancellingThreshold = NoiseLevel(25)
    }
}
