/*
 * Wraps the id string; toString returns the bare value instead of the data-class format.
 */
package com.bridabex.personal.domain.entities

data class MeasurementId(val value: String) {
    override fun toString() = value
}
