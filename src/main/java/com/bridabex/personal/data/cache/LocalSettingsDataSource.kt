/*
 * Persists measurement settings in local application preferences: one boolean flag, two noise
 * thresholds as ints, and two durations as whole seconds in longs. Numeric settings use -1 as a
 * "not set" marker, and any negative stored value is read back as a NotFound failure. The
 * audible-guidance flag is also published through a conflated broadcast channel, so observers see
 * every later change.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.SettingsDataSource
import com.bridabex.personal.data.SignalNoiseLevelData
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.threeten.bp.Duration

class LocalSettingsDataSource(
    private val localApplicationPreferences: LocalApplicationPreferences,
) : SettingsDataSource {

    /**
     * A conflated channel keeps only the latest value, so each new subscriber receives the current
     * flag first and then only newer ones.
     */
    private val audibleGuidanceChannel = ConflatedBroadcastChannel<Boolean>()

    init {
        // Seeding at construction, with a default of true, means the first observer gets the
        // stored value without waiting for a setter call.
        val audibleGuidance =
            localApplicationPreferences.getBoolean(AUDIBLE_GUIDANCE_KEY, true)

        audibleGuidanceChannel.trySend(audibleGuidance)
    }

    override fun audibleMeasurementGuidanceEnabled(): Flow<Boolean> {
        // Each collection opens its own subscription, so several collectors can observe
        // independently. emitAll cancels that subscription when the collector stops.
        return flow { emitAll(audibleGuidanceChannel.openSubscription()) }
    }

    override fun setAudibleMeasurementGuidanceEnabled(enabled: Boolean) {
        // The value is persisted before it is published, so anything an observer sees has already
        // been written to preferences.
        localApplicationPreferences.putBoolean(AUDIBLE_GUIDANCE_KEY, enabled)

        audibleGuidanceChannel.trySend(enabled)
    }

    override fun signalQualityWarningThreshold(): ResponseData<SignalNoiseLevelData> {
        // A missing key defaults to -1. That value, and any other negative number, fails the check
        // below and becomes NotFound.
        val value = localApplicationPreferences.getInt(WARN_THRESHOLD_KEY, -1)

        return if (value < 0) {
            val exception = Exception("Value not found")
            ResponseData.failure(ErrorData.NotFound(exception, "Value not found"))
        } else {
            ResponseData.success(SignalNoiseLevelData(value))
        }
    }

    override fun setSignalQualityWarningThreshold(noiseLevel: SignalNoiseLevelData?) {
        // Clearing writes -1 instead of removing the key. For example, setting null stores -1, and
        // the next read returns NotFound.
        val value = noiseLevel?.value ?: -1

        localApplicationPreferences.putInt(WARN_THRESHOLD_KEY, value)
    }

    override fun signalQualityCancellationThreshold(): ResponseData<SignalNoiseLevelData> {
        val value = localApplicationPreferences.getInt(CANCEL_THRESHOLD_KEY, -1)

        return if (value < 0) {
            val exception = Exception("Value not found")
            ResponseData.failure(ErrorData.NotFound(exception, "Value not found"))
        } else {
            ResponseData.success(SignalNoiseLevelData(value))
        }
    }

    override fun setSignalQualityCancellationThreshold(noiseLevel: SignalNoiseLevelData?) {
        val value = noiseLevel?.value ?: -1

        localApplicationPreferences.putInt(CANCEL_THRESHOLD_KEY, value)
    }

    override fun cancelNoisyMeasurementAfter(): ResponseData<Duration> {
        // The stored number is seconds. For example, 90 reads back as a 90-second Duration.
        val value = localApplicationPreferences.getLong(CANCEL_AFTER_KEY, -1)

        return if (value < 0) {
            val exception = Exception("Value not found")
            ResponseData.failure(ErrorData.NotFound(exception, "Value not found"))
        } else {
            ResponseData.success(Duration.ofSeconds(value))
        }
    }

    override fun setCancelNoisyMeasurementAfter(duration: Duration?) {
        // Only the whole-seconds part is kept, so Duration.ofMillis(1500) is stored as 1 and reads
        // back as 1 second. A negative duration reads back as NotFound.
        val value = duration?.seconds ?: -1L

        localApplicationPreferences.putLong(CANCEL_AFTER_KEY, value)
    }

    override fun allowCancellationOfNoisyMeasurementAfter(): ResponseData<Duration> {
        val value = localApplicationPreferences.getLong(ALLOW_CANCEL_AFTER_KEY, -1)

        return if (value < 0) {
            val exception = Exception("Value not found")
            ResponseData.failure(ErrorData.NotFound(exception, "Value not found"))
        } else {
            ResponseData.success(Duration.ofSeconds(value))
        }
    }

    override fun setAllowCancellationOfNoisyMeasurementAfter(duration: Duration?) {
        val value = duration?.seconds ?: -1L

        localApplicationPreferences.putLong(ALLOW_CANCEL_AFTER_KEY, value)
    }

    companion object {
        private const val AUDIBLE_GUIDANCE_KEY = "AudibleGuidanceDuringMeasurement"
        private const val WARN_THRESHOLD_KEY = "SignalQualityWarningThreshold"
        private const val CANCEL_THRESHOLD_KEY = "SignalQualityCancellationThreshold"
        private const val CANCEL_AFTER_KEY = "CancelNoisyMeasurementAfter"
        private const val ALLOW_CANCEL_AFTER_KEY = "AllowCancellationOfNoisyMeasurementAfter"

    }
}
