/*
 * Data-layer measurement kinds, each with a lowercase snake_case string form.
 */
package com.bridabex.personal.data

enum class MeasurementType(val shortHand: String) {
    ECG_ONLY("ecg_only"),
    ECG_AND_OMEGA("ecg_and_omega")
}
