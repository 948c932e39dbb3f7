/*
 * Turns a stream of noise-level readings into signal-quality states: Nominal, Noisy.Notify,
 * Noisy.Warn or Noisy.Cancel. Each update() first skips detection during a grace period, counted
 * from start() if it was called and otherwise from the first update. Only after start() can a
 * reading lead to Cancel; otherwise the warning path decides the result. The timestamp fields
 * carry state between calls, so update() is meant to be called repeatedly, and reset() clears them
 * while keeping or replacing the settings.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.Instant

import timber.log.Timber

class ECGSignalQualityDetector(private var settings: ECGSignalQualityDetectorSettings) {

    /**
     * Set only by start(); while null, Cancel is never checked and the grace period counts from
     * firstUpdateAt.
     */
    private var startTime:Instant? = null
    private var firstUpdateAt:Instant? = null
    /**
     * Start of the current unbroken run above the warning threshold; cleared when noise drops or a
     * Warn is issued.
     */
    private var overWarningThresholdSince:Instant? = null
    /**
     * Start of the current run above the cancellation threshold; tracked only after start() and
     * past the grace period.
     */
    private var overCancellationThresholdSince:Instant? = null

    fun start() {
        startTime = Instant.now()
    }

    fun reset() {
        startTime = null
        firstUpdateAt = null
        overWarningThresholdSince = null
        overCancellationThresholdSince = null
    }

    fun reset(settings: ECGSignalQualityDetectorSettings) {
        Timber.d("Reset: $settings")
        this.settings = settings
        reset()
    }

    fun update(currentNoiseLevel: NoiseLevel): SignalQuality {
        val now = Instant.now()
        if (firstUpdateAt == null) {
            Timber.d("Started getting noise level")
            firstUpdateAt = now
        }
        // apply returns its non-null receiver, so the elvis branch runs only when start() was
        // never called. Example: with a 5 s setting, an update 3 s after start() returns Nominal
        // and leaves the threshold timers untouched.
        startTime?.apply {
            if (!(this + settings.startDetectionAfterWhenStarted).isBefore(now)) {
                Timber.d("Skipping detection after starting...")
                return SignalQuality.Nominal(currentNoiseLevel)
            }
        } ?: firstUpdateAt?.apply {
            if (!(this + settings.startDetectionAfterWhenNotStarted).isBefore(now)) {
                Timber.d("Skipping detection after initialisation...")
                return SignalQuality.Nominal(currentNoiseLevel)
            }
        }
        startTime?.apply {
            if (isCancellable(this, currentNoiseLevel)) {
                Timber.d("Noise level has been over cancellation threshold (${settings.cancellationThreshold.value.toInt()}) for over ${settings.cancelAfter.seconds} seconds")
                return SignalQuality.Noisy.Cancel(currentNoiseLevel)
            }
        }

        return updateWithoutCancellation(currentNoiseLevel, settings.warningThreshold)
    }

    private fun updateWithoutCancellation(
        currentNoiseLevel: NoiseLevel,
        warningThreshold: NoiseLevel
    ): SignalQuality {
         if (currentNoiseLevel.value > warningThreshold.value)  {
            val now = Instant.now()
            if (overWarningThresholdSince == null) {
                overWarningThresholdSince = now
            }
            // The run must last strictly longer than warnAfter. Example with warnAfter 10 s: a
            // first reading above the threshold at 0 s gives Notify, and one at 11 s gives Warn.
            return if (overWarningThresholdSince?.plus(settings.warnAfter)?.isBefore(now) == true) {
                Timber.d("Noise level has been over warning threshold (${warningThreshold.value.toInt()}) for over ${settings.warnAfter.seconds} seconds")
                // Clearing restarts the run, so the next reading above the threshold gives Notify
                // again and another Warn needs a further warnAfter.
                overWarningThresholdSince = null
                SignalQuality.Noisy.Warn(currentNoiseLevel)
            } else {
                SignalQuality.Noisy.Notify(currentNoiseLevel)
            }
        } else {
             // A reading equal to the threshold counts as quiet and breaks the run.
             overWarningThresholdSince = null
            return SignalQuality.Nominal(currentNoiseLevel)
        }
    }

    private fun isCancellable(
        measurementStartTime: Instant,
        currentNoiseLevel: NoiseLevel
    ): Boolean {
        return if (currentNoiseLevel.value > settings.cancellationThreshold.value)  {
            val now = Instant.now()
            if (overCancellationThresholdSince == null) {
                Timber.d("Noise level (${currentNoiseLevel.value.toInt()}) just went over cancellation threshold (${settings.cancellationThreshold.value.toInt()})")
                overCancellationThresholdSince = now
            }
            // Both conditions must hold: the noise run must exceed cancelAfter and the measurement
            // must be older than allowCancellationAfter.
            return overCancellationThresholdSince?.plus(settings.cancelAfter)?.isBefore(now) == true &&
                    measurementStartTime.plus(settings.allowCancellationAfter).isBefore(now)
        } else {
            overCancellationThresholdSince = null
            false
        }
    }
}
