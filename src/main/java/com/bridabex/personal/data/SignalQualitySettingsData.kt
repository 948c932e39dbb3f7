/*
 * Holds optional noise thresholds and durations for signal-quality warning and cancellation; every
 * field is nullable.
 */
package com.bridabex.personal.data

import org.threeten.bp.Duration

data class SignalQualitySettingsData (
    val warningThreshold: SignalNoiseLevelData?,
    val cancellationThreshold: SignalNoiseLevelData?,
    val cancelAfter: Duration?,
    val allowCancellationAfter: Duration?
)
