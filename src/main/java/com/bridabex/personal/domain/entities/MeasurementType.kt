/*
 * Kinds of measurement: ECG alone, or ECG with omega measuring.
 */
package com.bridabex.personal.domain.entities

enum class MeasurementType {
    ECG_ONLY,
    ECG_AND_OMEGA
}
