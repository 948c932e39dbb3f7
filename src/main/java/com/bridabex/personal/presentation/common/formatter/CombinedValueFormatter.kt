/*
 * Formats one value with both wrapped formatters and joins the results as "first / second".
 */
package com.bridabex.personal.presentation.common.formatter

class CombinedValueFormatter<T>(
    private val formatter1: ValueFormatter<T, String>,
    private val formatter2: ValueFormatter<T, String>
) : ValueFormatter<T, String> {

    override fun format(value: T) = "${formatter1.format(value)} / ${formatter2.format(value)}"
}
