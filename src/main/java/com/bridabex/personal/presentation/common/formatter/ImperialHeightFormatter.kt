/*
 * Renders a height as whole feet plus inches, such as 5' 7.5", converted from its millimetre
 * value.
 */
package com.bridabex.personal.presentation.common.formatter

import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.millimeters

import java.math.RoundingMode
import java.text.DecimalFormat

class ImperialHeightFormatter : ValueFormatter<Height, String> {

    /**
     * The pattern "#.#" keeps at most one fraction digit and drops a zero fraction, rounding half
     * up, so 7.25 becomes "7.3" and 7.0 becomes "7".
     */
    private val decimalFormat = DecimalFormat("#.#").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    override fun format(value: Height): String {
        val footAndInches = value.valueInMillimeters.millimeters.toFootAndInches
        return "%d' %s\"".format(footAndInches.foot.toInt(), decimalFormat.format(footAndInches.inch))
    }
}
