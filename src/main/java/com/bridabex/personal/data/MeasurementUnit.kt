/*
 * Data-layer unit systems, each with a capitalized string form.
 */
package com.bridabex.personal.data

enum class MeasurementUnit(val shortHand: String) {
    METRIC("Metric"),
    IMPERIAL("Imperial")
}
