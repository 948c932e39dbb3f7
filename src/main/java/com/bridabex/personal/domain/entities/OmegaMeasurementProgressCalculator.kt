/*
 * Tracks a timed measurement by wall-clock time. start records the start time, calculateProgress
 * refreshes the elapsed time and reports a state, and reset restores the initial values. progress
 * and isStabilizing read the cached elapsed time, so they change only after calculateProgress
 * runs.
 */
package com.bridabex.personal.domain.entities

import kotlin.math.max
import kotlin.math.min

class OmegaMeasurementProgressCalculator : MeasurementProgressCalculator{

    /**
     * Elapsed time over the 245000 ms total, clamped to 0..1, so 122500 ms gives 0.5.
     */
    override val progress: Float
        get() = max(0f, min(1f, elapsedTimeMillis.toFloat() / (COLLECTION_TIME_MILLIS + INITIAL_DELTA_MILLIS)))

    override val isStabilizing: Boolean
        get() = elapsedTimeMillis < INITIAL_DELTA_MILLIS

    override fun start() {
        startTimeMillis = System.currentTimeMillis()
        calculateProgress(INITIAL_HEART_RATE)
    }

    override fun calculateProgress(currentHeartRate: Short): MeasurementProgress
    {
        elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
        return MeasurementProgress(
                progress,
                when {
                    elapsedTimeMillis < INITIAL_DELTA_MILLIS -> MeasurementProgressState.STABILIZING
                    progress >= 1f -> MeasurementProgressState.DONE
                    else -> MeasurementProgressState.COLLECTING
                },
                elapsedTimeMillis,
                (COLLECTION_TIME_MILLIS + INITIAL_DELTA_MILLIS) - elapsedTimeMillis
        )
    }

    override fun reset() {
        // With Long.MAX_VALUE as the start, elapsed time is negative until start runs, so the
        // reported state is STABILIZING and progress is 0.
        startTimeMillis = Long.MAX_VALUE
        elapsedTimeMillis = 0L
    }

    private var startTimeMillis: Long = Long.MAX_VALUE
    private var elapsedTimeMillis: Long = 0

    companion object {
        private const val INITIAL_HEART_RATE: Short = 0
        private const val INITIAL_DELTA_MILLIS: Long = 5000

        private const val COLLECTION_TIME_MILLIS: Long = 240000
    }
}
