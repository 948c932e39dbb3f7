/*
 * Holds a mass as whole milligrams; each getter divides the next smaller unit, using 28.35 grams
 * per ounce for imperial values.
 */
package com.bridabex.personal.presentation.common

data class MassValue(
    internal val milligrams: Long
) {
    val toMilligrams: Long = milligrams

    val toGrams: Double
        get() = toMilligrams / 1000.0

    val toKilograms: Double
        get() = toGrams / 1000.0

    val toOunces: Double
        get() = toGrams / 28.35

    val toPounds: Double
        get() = toOunces / 16.0

    val toStones: Double
        get() = toPounds / 14.0


}
