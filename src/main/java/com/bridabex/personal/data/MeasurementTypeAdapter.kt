/*
 * Maps each measurement type to the constant of the same name in the other layer, in both
 * directions between the data-layer and domain MeasurementType enums. Both when expressions are
 * exhaustive and have no else branch, so adding a constant to either enum fails to compile until a
 * matching branch is added here.
 */
package com.bridabex.personal.data

internal object MeasurementTypeAdapter {
    fun toMeasurementType(measurementType: MeasurementType): com.bridabex.personal.domain.entities.MeasurementType =
        when (measurementType) {
            MeasurementType.ECG_ONLY -> com.bridabex.personal.domain.entities.MeasurementType.ECG_ONLY
            MeasurementType.ECG_AND_OMEGA -> com.bridabex.personal.domain.entities.MeasurementType.ECG_AND_OMEGA
        }

    fun fromMeasurementType(measurementType: com.bridabex.personal.domain.entities.MeasurementType): MeasurementType =
        when (measurementType) {
            com.bridabex.personal.domain.entities.MeasurementType.ECG_ONLY -> MeasurementType.ECG_ONLY
            com.bridabex.personal.domain.entities.MeasurementType.ECG_AND_OMEGA -> MeasurementType.ECG_AND_OMEGA
        }
}
