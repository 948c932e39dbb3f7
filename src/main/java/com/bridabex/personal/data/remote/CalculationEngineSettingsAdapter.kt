/*
 * Maps parsed remote settings into CalculationEngineSettingsData, choosing noise thresholds by
 * their warn and cancel flags and turning whole-second counts into Duration values.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.CalculationEngineSettingsData
import com.bridabex.personal.data.SignalNoiseLevelData
import com.bridabex.personal.data.SignalQualitySettingsData

import org.threeten.bp.Duration

object CalculationEngineSettingsAdapter {

    fun toCalculationEngineSettingsData(settings: CalculationEngineSettings) = CalculationEngineSettingsData(
        SignalQualitySettingsData(
            warningLevel(settings.ecg.noiseSettings.measurement.noiseLevels),
            cancellationLevel(settings.ecg.noiseSettings.measurement.noiseLevels),
            Duration.ofSeconds(settings.ecg.noiseSettings.measurement.howManySecondsOverLimitBeforeCancel.toLong()),
            Duration.ofSeconds(settings.ecg.noiseSettings.measurement.howManySecondsFromStartBeforeAllowCanceling.toLong())
        ),
        com.bridabex.personal.data.EnvironmentSettings(
            settings.environmentSettings?.shopServerAddress
        )
    )

    /**
     * Takes the first entry that warns without cancelling. For example, from [{warn, min 30},
     * {warn and cancel, min 60}] this gives 30 and cancellationLevel gives 60. Entries with warn
     * false never match, and no match gives null.
     */
    private fun warningLevel(noiseLevels: List<NoiseLevelSetting>) = noiseLevels.firstOrNull { it.warn && !it.cancel }?.let {
        SignalNoiseLevelData(it.min)
    }

    private fun cancellationLevel(noiseLevels: List<NoiseLevelSetting>) = noiseLevels.firstOrNull { it.warn && it.cancel }?.let {
        SignalNoiseLevelData(it.min)
    }
}
