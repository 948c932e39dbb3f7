/*
 * Converts domain signal-quality entities into presentation SignalQuality values of the same case,
 * passing the noise level as an Int.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.domain.entities.NoiseLevel
import com.bridabex.personal.domain.entities.SignalQuality as SignalQualityEntity

object SignalQualityAdapter {
    /**
     * The when has no else branch, so the entity type must be closed to these four cases, and a
     * new case must be mapped here before this compiles.
     */
    fun fromEntity(signalQuality: SignalQualityEntity): SignalQuality {
        return when(signalQuality) {
            is SignalQualityEntity.Nominal ->  SignalQuality.Nominal(signalQuality.noiseLevel.value.toInt())
            is SignalQualityEntity.Noisy.Notify ->  SignalQuality.Noisy.Notify(signalQuality.noiseLevel.value.toInt())
            is SignalQualityEntity.Noisy.Warn ->  SignalQuality.Noisy.Warn(signalQuality.noiseLevel.value.toInt())
            is SignalQualityEntity.Noisy.Cancel ->  SignalQuality.Noisy.Cancel(signalQuality.noiseLevel.value.toInt())
        }
    }

    /**
     * Goes through fromEntity so the best-case value is converted the same way as real readings.
     */
    fun optimalSignalQuality(): SignalQuality =
        fromEntity(
            SignalQualityEntity.Nominal(NoiseLevel.minimumNoise)
        )
}
