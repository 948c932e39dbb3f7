/*
 * Tags a signal with an integer noise level as either Nominal or one of three Noisy grades.
 */
package com.bridabex.personal.presentation.measurement

sealed class SignalQuality {
    abstract val noiseLevel: Int

    data class Nominal(override val noiseLevel: Int) : SignalQuality()
    /**
     * Sealed, so a when over Noisy is exhaustive with exactly Notify, Warn and Cancel.
     */
    sealed class Noisy(override val noiseLevel: Int) : SignalQuality() {
        data class Notify(override val noiseLevel: Int) : Noisy(noiseLevel)
        data class Warn(override val noiseLevel: Int) : Noisy(noiseLevel)
        data class Cancel(override val noiseLevel: Int) : Noisy(noiseLevel)
    }
}
