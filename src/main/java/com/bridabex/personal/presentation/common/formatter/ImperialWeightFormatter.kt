/*
 * Renders a weight in pounds, converted from its gram value, with an " lbs" suffix.
 */
package com.bridabex.personal.presentation.common.formatter

import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.grams

import java.math.RoundingMode
import java.text.DecimalFormat

class ImperialWeightFormatter : ValueFormatter<Weight, String> {

    /**
     * At most one fraction digit, rounded half up, so 150.25 shows as "150.3".
     */
    private val decimalFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    override fun format(value: Weight) = "${decimalFormat.format(value.valueInGrams.grams.toPounds)} lbs"
}
