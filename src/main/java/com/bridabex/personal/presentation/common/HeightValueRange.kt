/*
 * Lists the allowed heights from minimum to maximum in fixed millimeter steps, and maps between a
 * height and its list index.
 */
package com.bridabex.personal.presentation.common

data class HeightValueRange(val minimum: Height, val maximum: Height, val step: Height) {
    /**
     * Built once on first use; the step must be positive, or the range step call throws
     * IllegalArgumentException.
     */
    val values: Array<Int> by lazy { @Suppress("UnnecessaryVariable")
        val result = (minimum.valueInMillimeters..maximum.valueInMillimeters).step(step.valueInMillimeters).toList().toTypedArray()
        result
    }

    fun value(position: Int) = Height(values[position])

    /**
     * Returns the index of the largest listed value not above the height, clamped to the ends:
     * with values 1000, 1010 and 1020, a height of 1015 gives 1, 990 gives 0 and 1050 gives 2.
     */
    fun position(value: Height): Int {
        for (index in values.indices) {
            if (values[index] > value.valueInMillimeters)
                return if (index == 0) 0 else index - 1
        }

        return values.size - 1
    }
}
