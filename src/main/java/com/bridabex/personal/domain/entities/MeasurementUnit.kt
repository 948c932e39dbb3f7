/*
 * Metric or imperial unit system, each carrying a short label string.
 */
package com.bridabex.personal.domain.entities

enum class MeasurementUnit(val shortHand: String) {
    METRIC("Metric"),
    IMPERIAL("Imperial")
}
