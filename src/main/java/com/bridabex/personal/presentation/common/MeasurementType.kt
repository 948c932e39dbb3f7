/*
 * Two kinds of measurement, chosen by MeasurementTypeMapper from an assessment's indexes.
 */
package com.bridabex.personal.presentation.common

enum class MeasurementType {
    MEASUREMENT_TYPE_ECG_ONLY,
    MEASUREMENT_TYPE_ECG_AND_OMEGA
}
