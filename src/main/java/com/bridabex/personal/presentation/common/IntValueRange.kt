package com.bridabex.personal.presentation.common

data class IntValueRange(
    val minimum: Int,
    val maximum: Int,
    val step: Int
) {
    /**
     * Step must be positive; 0..10 step 4 gives [0, 4, 8], so maximum can be left out.
     */
    val values: Array<Int> by lazy {
        (minimum..maximum step step).toList().toTypedArray()
    }

    /**
     * Throws for a position outside the values array.
     */
    fun value(position: Int) = values[position]

    // Index of the last value not greater than [value], clamped to the range bounds
    fun position(value: Int): Int {
        for ((index, i) in values.withIndex()) {
            if (i > value) {
                return if (index == 0) 0
                else index - 1
            }
        }
        return values.size - 1
    }

}
