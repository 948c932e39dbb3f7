/*
 * Holds a length as whole micrometers and derives metric and imperial units on demand, each getter
 * dividing the value of the next smaller unit.
 */
package com.bridabex.personal.presentation.common

data class LengthValue(
    internal val micrometers: Long
) {
    val toMicrometers: Long = micrometers

    val toMillimeters: Double
        get() = toMicrometers / 1000.0

    val toCentimeters: Double
        get() = toMillimeters / 10.0

    val toMeters: Double
        get() = toCentimeters / 100.0

    val toKilometers: Double
        get() = toMeters / 1000.0

    /**
     * At 25.4 mm per inch, 25,400 micrometers gives 25.4 mm and exactly 1.0 inch.
     */
    val toInch: Double
        get() = toMillimeters / 25.4

    val toFoot: Double
        get() = toInch / 12.0

    val toYard: Double
        get() = toFoot / 3.0

    val toMiles: Double
        get() = toYard / 1760.0

    val toFootAndInches: FootAndInches by lazy { FootAndInches(micrometers) }
}
