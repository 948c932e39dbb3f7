/*
 * One grading band: a value span, its grade, and which ends count, by default the lower end only.
 */
package com.bridabex.personal.presentation.common

data class IndexValueRange(
    val minimumValue: Float,
    val maximumValue: Float,
    val classification: IndexValueClassification,
    val minimumInclusive: Boolean = true,
    val maximumInclusive: Boolean = false
)
