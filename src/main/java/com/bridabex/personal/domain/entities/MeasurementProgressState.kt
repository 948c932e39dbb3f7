package com.bridabex.personal.domain.entities

/**
 * A measurement moves through these states from NOT_STARTED to DONE; MeasurementProgress has a
 * factory for each state.
 */
enum class MeasurementProgressState {
    /**
     * We haven't started reading sensor data yet or user is not using the device sensors
     *
     * e.g. For ECG: Waiting for start of countdown timer
     */
    NOT_STARTED,

    /**
     * Data is being stabilized. User shouldn't move and should avoid external stimuli
     *
     * e.g. For ECG: Countdown timer is running, stabilization is in effect only after countdown
     */
    STABILIZING,

    /**
     * Collecting data
     *
     * e.g. For ECG: Countdown timer has finished, data is now being stabilized
     */
    COLLECTING,

    /**
     * We have completed data collection
     *
     * e.g. For ECG: Data collection and/or calculations are done
     */
    DONE
}
