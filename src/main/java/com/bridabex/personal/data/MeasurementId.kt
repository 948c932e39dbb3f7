/*
 * Wraps a measurement id string; toString returns just the bare value.
 */
package com.bridabex.personal.data

data class MeasurementId(val value: String) {
    override fun toString() = value
}
