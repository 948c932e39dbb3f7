/*
 * Renders a height in centimetres, converted from its millimetre value, with a " cm" suffix.
 */
package com.bridabex.personal.presentation.common.formatter

import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.millimeters

import java.math.RoundingMode
import java.text.DecimalFormat

class MetricHeightFormatter : ValueFormatter<Height, String> {

    /**
     * At most one fraction digit, rounded half up, so a whole value like 180.0 prints as "180".
     */
    private val decimalFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    override fun format(value: Height) = "${decimalFormat.format(value.valueInMillimeters.millimeters.toCentimeters)} cm"
}
