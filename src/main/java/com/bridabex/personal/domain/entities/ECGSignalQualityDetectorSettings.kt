package com.bridabex.personal.domain.entities

import org.threeten.bp.Duration

/**
 * Thresholds compare strictly, so a level equal to a threshold counts as below it.
 */
data class ECGSignalQualityDetectorSettings(
    val warningThreshold: NoiseLevel,
    val cancellationThreshold: NoiseLevel,
    val warnAfter: Duration,
    val cancelAfter: Duration,
    val allowCancellationAfter: Duration,
    val startDetectionAfterWhenStarted: Duration, // Detection is skipped for this long after start() was called
    val startDetectionAfterWhenNotStarted: Duration // Detection is skipped for this long after the first update when not started
)
