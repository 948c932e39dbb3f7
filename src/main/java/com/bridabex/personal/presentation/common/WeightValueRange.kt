/*
 * Lists the gram values from minimum to maximum in step increments, and maps between weights and
 * their positions in that list.
 */
package com.bridabex.personal.presentation.common

data class WeightValueRange(
    val minimum: Weight,
    val maximum: Weight,
    val step: Weight,
) {
    val values: Array<Int> by lazy {
        (minimum.valueInGrams..maximum.valueInGrams)
            .step(step.valueInGrams)
            .toList()
            .toTypedArray()
    }

    fun value(position: Int) = Weight(values[position])

    fun position(value: Weight): Int {
        // Picks the last entry not above the weight: with values 0, 500, 1000, a weight of 700
        // gives 1, anything below the first entry gives 0, and anything at or above the last entry
        // gives the last position.
        return values.indexOfFirst { it > value.valueInGrams }
            .takeIf { it != -1 }
            ?.let { if (it == 0) 0 else it - 1 }
            ?: (values.size - 1)
    }
}
