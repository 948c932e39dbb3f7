/*
 * Converts a data-layer MeasurementInfoData into the domain MeasurementIdentity by copying the id
 * string into the domain MeasurementId type.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementId as DomainMeasurementId

object MeasurementInfoDataAdapter {

    fun toMeasurementIdentity(measurementInfoData: MeasurementInfoData) =
        MeasurementIdentity(id = DomainMeasurementId(value = measurementInfoData.id.value))

}
