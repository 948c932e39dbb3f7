/*
 * Estimates how far an ECG measurement has progressed and when it will finish, from elapsed
 * wall-clock time and the running average heart rate. start() records the start time and clears a
 * 256-bin heart-rate histogram; each calculateProgress() call adds a reading, recomputes the
 * target duration and returns progress, state and times. A 90-second stabilizing phase is added on
 * top of the time needed to collect 120 beats at 90% of the average rate, with a minimum of 132
 * seconds. progress and isStabilizing read the values stored by the last calculateProgress() call.
 */
package com.bridabex.personal.domain.entities

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

class EcgMeasurementProgressCalculator : MeasurementProgressCalculator {

    /**
     * MAX_VALUE before start() makes the elapsed time negative, so progress clamps to 0.
     */
    private var startTimeMillis = Long.MAX_VALUE
    private var totalDurationMillis = Long.MAX_VALUE
    private var elapsedTimeMillis = 0L
    /**
     * Count of readings per beats-per-minute value, used to average over the whole session.
     */
    private val heartRateValueCounts = IntArray(256)

    override val progress: Float
        get() = max(0.0f, min(1.0f, elapsedTimeMillis.toFloat() / totalDurationMillis))

    override val isStabilizing: Boolean
        get() = elapsedTimeMillis < INITIAL_DELTA_MILLIS

    override fun start() {
        heartRateValueCounts.fill(0)
        startTimeMillis = System.currentTimeMillis()
        // Seeds the histogram with one default reading of 75 and sets the initial duration.
        calculateProgress(DEFAULT_HEART_RATE)
    }

    /**
     * Leaves the histogram as it is; only start() clears it.
     */
    override fun reset() {
        startTimeMillis = Long.MAX_VALUE
        totalDurationMillis = Long.MAX_VALUE
        elapsedTimeMillis = 0L
    }

    override fun calculateProgress(currentHeartRate: Short): MeasurementProgress {
        // HR is averaged over the measurement session, if current heart rate is 0 (no packets) just use default for further calculation
        val averageHr = averageHeartRate(if (currentHeartRate <= 0) DEFAULT_HEART_RATE else currentHeartRate)

        // Effective BPM is 90% of the average heart rate, but never below 25
        val theoreticalBPM = 25.0.coerceAtLeast(averageHr * 0.9)

        // Example: an average of 75 gives 67.5 BPM and 106.7 s, raised to 132 s, so the total is
        // 222 000 ms; an average of 50 gives 45 BPM and 160 s, a total of 250 000 ms.
        val durationSeconds = (SECONDS_IN_MINUTE / theoreticalBPM * WANTED_NUMBER_OF_BEATS)
            .coerceAtLeast(MINIMUM_LENGTH_OF_MEASUREMENT_IN_SECONDS)

        val durationMillis = ceil(durationSeconds * MILLIS_IN_SECOND).toLong()
        totalDurationMillis = durationMillis + INITIAL_DELTA_MILLIS
        elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
        // progress here reads the totalDurationMillis and elapsedTimeMillis just set; the
        // remaining time turns negative once the duration has passed.
        return MeasurementProgress(
                progress,
                if (elapsedTimeMillis < INITIAL_DELTA_MILLIS) MeasurementProgressState.STABILIZING
                else if (progress < 1f) MeasurementProgressState.COLLECTING
                else MeasurementProgressState.DONE,
                elapsedTimeMillis,
                totalDurationMillis - elapsedTimeMillis
        )
    }

    private fun averageHeartRate(currentHeartRate: Short): Short {
        // Readings above 255 are not recorded and return the default; the caller already maps 0
        // and below to the default.
        if (currentHeartRate in 0..255) {
            ++heartRateValueCounts[currentHeartRate.toInt()]
            var totalSum = 0
            var totalCount = 0
            for (i in 0..255) {
                totalCount += heartRateValueCounts[i]
                totalSum += heartRateValueCounts[i] * i
            }
            if (totalCount > 0) {
                // Example: readings of 70 and 80 plus the seeded 75 average to 75.
                val average = totalSum.toFloat() / totalCount.toFloat()
                val roundedAverage = round(average)
                return roundedAverage.toInt().toShort()
            }
        }
        return DEFAULT_HEART_RATE
    }

    companion object {

        private const val DEFAULT_HEART_RATE: Short = 75
        private const val WANTED_NUMBER_OF_BEATS = 120
        private const val SECONDS_IN_MINUTE = 60.0
        private const val MINIMUM_LENGTH_OF_MEASUREMENT_IN_SECONDS = 132.0
        private const val MILLIS_IN_SECOND = 1000.0
        private const val INITIAL_DELTA_MILLIS = 90_000L
    }
}
