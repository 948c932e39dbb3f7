/*
 * Bundles, as one immutable value, the personal info shown alongside combined and primary
 * formatters that turn Weight and Height into strings, the ranges each value may take, and a
 * first-login flag.
 */
package com.bridabex.personal.presentation.personalinfo

import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.HeightValueRange
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.presentation.common.WeightValueRange
import com.bridabex.personal.presentation.common.formatter.ValueFormatter

/**
 * As a data class, copy() can swap one of these eight properties while keeping the rest, and
 * equality compares all eight.
 */
data class PersonalInfoState(
    val personalInfo: PersonalInfo,

    val combinedWeightFormatter: ValueFormatter<Weight, String>,
    val combinedHeightFormatter: ValueFormatter<Height, String>,

    val primaryWeightFormatter: ValueFormatter<Weight, String>,
    val primaryHeightFormatter: ValueFormatter<Height, String>,

    val weightValueRange: WeightValueRange,
    val heightValueRange: HeightValueRange,

    val isFirstLogin: Boolean,
)
