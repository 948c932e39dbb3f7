/*
 * Declares storage for measurement settings. Audible guidance is an observable Flow, while noise
 * thresholds and noisy-measurement durations are one-shot ResponseData reads with nullable
 * setters.
 */
package com.bridabex.personal.data

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.Duration

interface SettingsDataSource {
    fun audibleMeasurementGuidanceEnabled(): Flow<Boolean>
    fun setAudibleMeasurementGuidanceEnabled(enabled: Boolean)
    /**
     * Both thresholds use SignalNoiseLevelData, which SettingsRepositoryImpl converts to the
     * domain NoiseLevel.
     */
    fun signalQualityWarningThreshold(): ResponseData<SignalNoiseLevelData>
    fun setSignalQualityWarningThreshold(noiseLevel: SignalNoiseLevelData?)
    fun signalQualityCancellationThreshold(): ResponseData<SignalNoiseLevelData>
    fun setSignalQualityCancellationThreshold(noiseLevel: SignalNoiseLevelData?)
    fun cancelNoisyMeasurementAfter(): ResponseData<Duration>
    fun setCancelNoisyMeasurementAfter(duration: Duration?)
    fun allowCancellationOfNoisyMeasurementAfter(): ResponseData<Duration>
    fun setAllowCancellationOfNoisyMeasurementAfter(duration: Duration?)
}
