/*
 * Models a signal's quality as either nominal or one of three noisy severities, each carrying its
 * NoiseLevel so callers can match every case in a when.
 */
package com.bridabex.personal.domain.entities

sealed class SignalQuality {
    abstract val noiseLevel: NoiseLevel

    data class Nominal(override val noiseLevel: NoiseLevel) : SignalQuality()

    sealed class Noisy(override val noiseLevel: NoiseLevel) : SignalQuality() {
        data class Notify(override val noiseLevel: NoiseLevel) : Noisy(noiseLevel)

        data class Warn(override val noiseLevel: NoiseLevel) : Noisy(noiseLevel)

        data class Cancel(override val noiseLevel: NoiseLevel) : Noisy(noiseLevel)
    }
}
