/*
 * Data-layer record holding only a measurement's id, as listed for pending measurements.
 */
package com.bridabex.personal.data

data class MeasurementInfoData(
    val id: MeasurementId
)
