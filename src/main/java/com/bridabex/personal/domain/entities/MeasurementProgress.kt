package com.bridabex.personal.domain.entities

data class MeasurementProgress(
    /** How close the current measurement is to being ready (0.0 - 1.0) */
    val progress: Float,
    /** Describes what the user should expect from the measurement at current state */
    val state: MeasurementProgressState,
    /** Elapsed time since the start of the measurement in millis */
    val elapsedTimeMillis: Long,
    /** Estimated time remaining until measurement is done in millis */
    val estimatedTimeRemainingMillis: Long
) {
    companion object {
        /**
         * All values are zero; this is the state before any sensor data arrives.
         */
        fun notStarted() = MeasurementProgress(0f, MeasurementProgressState.NOT_STARTED, 0, 0)

        /**
         * Spelled with an s, but it builds the STABILIZING state; the caller supplies the progress
         * and both times.
         */
        fun stabilising(
            progress: Float,
            elapsedTimeMillis: Long,
            estimatedTimeRemainingMillis: Long
        ) =
            MeasurementProgress(
                progress,
                MeasurementProgressState.STABILIZING,
                elapsedTimeMillis,
                estimatedTimeRemainingMillis
            )

        fun collecting(
            progress: Float,
            elapsedTimeMillis: Long,
            estimatedTimeRemainingMillis: Long
        ) =
            MeasurementProgress(
                progress,
                MeasurementProgressState.COLLECTING,
                elapsedTimeMillis,
                estimatedTimeRemainingMillis
            )

        /**
         * Remaining time is always zero here; only the elapsed time is carried over from the
         * caller.
         */
        fun done(elapsedTimeMillis: Long) =
            MeasurementProgress(1f, MeasurementProgressState.DONE, elapsedTimeMillis, 0)
    }
}
