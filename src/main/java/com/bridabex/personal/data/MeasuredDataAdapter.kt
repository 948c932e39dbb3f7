/*
 * Converts between this layer's MeasuredData and the domain MeasurementData. It rewraps the
 * accessory ID and passes the same data array through.
 */
package com.bridabex.personal.data

object MeasuredDataAdapter {
    fun toMeasurementData(data: MeasuredData) = com.bridabex.personal.domain.entities.MeasurementData(
        accessoryId = com.bridabex.personal.domain.entities.AccessoryId(data.accessoryId.value),
        data = data.data
    )

    fun fromMeasurementData(data: com.bridabex.personal.domain.entities.MeasurementData) = MeasuredData(
        accessoryId = AccessoryId(data.accessoryId.value),
        data = data.data
    )
}
