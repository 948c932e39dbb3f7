/*
 * Turns a MeasurementType into a localized description taken from the app's string resources.
 */
package com.bridabex.personal.ui.trainability

import android.content.res.Resources
import com.bridabex.personal.R
import com.bridabex.personal.presentation.common.MeasurementType

class MeasurementTypeFormatter(private val resources: Resources) {

    fun formatMeasurementTypeDescription(
        measurementType: MeasurementType,
    ): CharSequence {
        return when (measurementType) {
            MeasurementType.MEASUREMENT_TYPE_ECG_ONLY -> {
                resources.getString(R.string.windows_of_trainability_assessment_based_only_on_ecg_measurement)
            }
            MeasurementType.MEASUREMENT_TYPE_ECG_AND_OMEGA -> {
                // getText instead of getString keeps any styling in this resource, which is why
                // the function returns CharSequence.
                resources.getText(R.string.windows_of_trainability_assessment_based_on_ecg_and_dc_measurement)
            }
        }
    }
}
