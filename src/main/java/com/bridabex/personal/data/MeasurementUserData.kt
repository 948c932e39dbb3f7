/*
 * Holds the user profile that a measurement carries in the data layer, using data-layer id,
 * gender, weight and height types.
 */
package com.bridabex.personal.data

import org.threeten.bp.LocalDate

data class MeasurementUserData(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate,
    val gender: Gender,
    val weight: Weight,
    val height: Height
)
