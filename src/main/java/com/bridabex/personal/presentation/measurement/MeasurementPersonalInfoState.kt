/*
 * Bundles the personal info with a formatter that turns a Weight into text and the allowed weight
 * range.
 */
package com.bridabex.personal.presentation.measurement

import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.formatter.ValueFormatter

data class MeasurementPersonalInfoState(
    val personalInfo: MeasurementPersonalInfo,
    val weightFormatter: ValueFormatter<Weight, String>,
    val weightValueRange: WeightValueRange
)
