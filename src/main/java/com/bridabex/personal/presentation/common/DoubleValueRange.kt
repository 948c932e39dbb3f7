/*
 * Turns minimum, maximum and step into indexed doubles, mapping positions to values and values
 * back to the nearest lower position.
 */
package com.bridabex.personal.presentation.common

data class DoubleValueRange (
    val minimum: Double,
    val maximum: Double,
    val step: Double
) {
    /**
     * Built on first use; each value is minimum + index*step, avoiding summed rounding, and
     * maximum is excluded: 0, 1, 0.25 gives 0, 0.25, 0.5, 0.75.
     */
    val values: Array<Double> by lazy {
        val range = mutableListOf<Double>()
        var index = 0
        var next = minimum
        while (next < maximum) {
            range.add(next)
            index++
            next = minimum + index * step
        }

        range.toTypedArray()
    }

    fun value(position: Int) = values[position]

    /**
     * Returns the last index whose value is not above the input, clamped to 0 below the range;
     * e.g. 0.6 gives 2, and empty values give -1.
     */
    fun position(value: Double): Int {
        values.forEachIndexed { position, item ->
            if (item > value) {
                if (position == 0) return 0 else return (position - 1)
            }
        }

        return values.size - 1
    }
}
