/*
 * Exposes measurement settings to the domain by forwarding every call to LocalSettingsDataSource.
 * On reads, SuccessResponseData becomes Response.success, and FailureResponseData becomes
 * Response.failure with its error converted through ErrorAdapter. The guidance Flow and the
 * durations pass through without conversion. Noise thresholds change representation: the stored
 * Int is narrowed to a Short inside NoiseLevel on read and widened back to Int on write.
 */
package com.bridabex.personal.data

import com.bridabex.personal.data.cache.LocalSettingsDataSource
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.entities.NoiseLevel
import com.bridabex.personal.domain.repositories.SettingsRepository

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.Duration

internal class SettingsRepositoryImpl(
    private val localSettingsDataSource: LocalSettingsDataSource
) : SettingsRepository {
    override fun audibleMeasurementGuidanceEnabled(): Flow<Boolean> =
        localSettingsDataSource.audibleMeasurementGuidanceEnabled()

    override fun setAudibleMeasurementGuidanceEnabled(enabled: Boolean) {
        localSettingsDataSource.setAudibleMeasurementGuidanceEnabled(enabled)
    }

    /**
     * For example, a stored SignalNoiseLevelData(30) comes back as success(NoiseLevel(30)); a
     * failed read carries only the converted error and no level.
     */
    override fun signalQualityWarningThreshold(): Response<NoiseLevel> =
        when (val response = localSettingsDataSource.signalQualityWarningThreshold()) {
            is SuccessResponseData -> Response.success(NoiseLevel(response.data.value.toShort()))
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }

    /**
     * A null level is forwarded as null without building SignalNoiseLevelData; otherwise the Short
     * value widens to Int with no loss.
     */
    override fun setSignalQualityWarningThreshold(noiseLevel: NoiseLevel?) {
        localSettingsDataSource.setSignalQualityWarningThreshold(
            noiseLevel?.let { SignalNoiseLevelData(it.value.toInt()) }
        )
    }

    /**
     * Uses the same conversion as the warning threshold, applied to the cancellation threshold
     * entry.
     */
    override fun signalQualityCancellationThreshold(): Response<NoiseLevel> =
        when (val response = localSettingsDataSource.signalQualityCancellationThreshold()) {
            is SuccessResponseData -> Response.success(NoiseLevel(response.data.value.toShort()))
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }

    override fun setSignalQualityCancellationThreshold(noiseLevel: NoiseLevel?) {
        localSettingsDataSource.setSignalQualityCancellationThreshold(
            noiseLevel?.let { SignalNoiseLevelData(it.value.toInt()) }
        )
    }

    /**
     * The Duration is returned as stored; only the error side is converted.
     */
    override fun cancelNoisyMeasurementAfter(): Response<Duration> =
        when (val response = localSettingsDataSource.cancelNoisyMeasurementAfter()) {
            is SuccessResponseData -> Response.success(response.data)
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }

    /**
     * A null duration is passed straight to the data source.
     */
    override fun setCancelNoisyMeasurementAfter(duration: Duration?) {
        localSettingsDataSource.setCancelNoisyMeasurementAfter(duration)
    }

    override fun allowCancellationOfNoisyMeasurementAfter(): Response<Duration> =
        when (val response = localSettingsDataSource.allowCancellationOfNoisyMeasurementAfter()) {
            is SuccessResponseData -> Response.success(response.data)
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(response.error))
        }

    override fun setAllowCancellationOfNoisyMeasurementAfter(duration: Duration?) {
        localSettingsDataSource.setAllowCancellationOfNoisyMeasurementAfter(duration)
    }
}
