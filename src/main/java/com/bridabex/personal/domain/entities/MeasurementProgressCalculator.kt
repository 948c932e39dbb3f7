package com.bridabex.personal.domain.entities

interface MeasurementProgressCalculator {
    /**
     * Calculate progress given the current heart rate.
     *
     * @param currentHeartRate Current heart rate in bpm
     * */
    fun calculateProgress(currentHeartRate: Short): MeasurementProgress

    fun start()

    val progress: Float

    /**
     * Ready once progress reaches 1f; values above 1f also count as ready.
     */
    fun isReady(): Boolean {
        return progress >= 1f
    }

    val isStabilizing: Boolean

    fun reset()
}
