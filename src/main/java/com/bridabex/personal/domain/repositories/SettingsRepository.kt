/*
 * Stores measurement settings. Guidance audio is a watchable Flow; the durations and noise
 * thresholds are read once as Response values.
 */
package com.bridabex.personal.domain.repositories

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.NoiseLevel
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Duration

interface SettingsRepository {
    fun audibleMeasurementGuidanceEnabled(): Flow<Boolean>
    fun cancelNoisyMeasurementAfter(): Response<Duration>
    fun allowCancellationOfNoisyMeasurementAfter(): Response<Duration>
    fun signalQualityWarningThreshold(): Response<NoiseLevel>
    fun signalQualityCancellationThreshold(): Response<NoiseLevel>

    fun setAudibleMeasurementGuidanceEnabled(enabled: Boolean)
    /**
     * This setter and the three below take nullable values, so null can be written as well as a
     * concrete duration or noise level.
     */
    fun setCancelNoisyMeasurementAfter(duration: Duration?)
    fun setAllowCancellationOfNoisyMeasurementAfter(duration: Duration?)
    fun setSignalQualityWarningThreshold(noiseLevel: NoiseLevel?)
    fun setSignalQualityCancellationThreshold(noiseLevel: NoiseLevel?)
}
