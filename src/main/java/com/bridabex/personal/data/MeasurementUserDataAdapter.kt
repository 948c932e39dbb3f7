/*
 * Converts user profiles both ways between the domain UserBasicInfo and the data-layer
 * MeasurementUserData, field by field. Names and date of birth pass through unchanged, while id,
 * weight and height are rewrapped by their raw values, and gender goes through private exhaustive
 * mappings.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.UserBasicInfo

internal object MeasurementUserDataAdapter {
    /**
     * Weight stays in grams and height in millimeters, so no unit conversion happens: a weight of
     * 70000 g becomes Weight(70000).
     */
    fun fromUserBasicInfo(userBasicInfo: UserBasicInfo): MeasurementUserData =
        MeasurementUserData(
            id = UserId(userBasicInfo.id.value),
            firstName = userBasicInfo.firstName,
            lastName = userBasicInfo.lastName,
            dateOfBirth = userBasicInfo.dateOfBirth,
            gender = toGenderData(userBasicInfo.gender),
            weight = Weight(userBasicInfo.weight.valueInGrams),
            height = Height(userBasicInfo.height.valueInMillimeters)
        )

    /**
     * Inverse of fromUserBasicInfo, so converting a profile there and back gives equal field
     * values.
     */
    fun toUserBasicInfo(userData: MeasurementUserData): UserBasicInfo =
        UserBasicInfo(
            id = com.bridabex.personal.domain.entities.UserId(userData.id.value),
            firstName = userData.firstName,
            lastName = userData.lastName,
            dateOfBirth = userData.dateOfBirth,
            gender = fromGenderData(userData.gender),
            weight = com.bridabex.personal.domain.entities.Weight(userData.weight.valueInGrams),
            height = com.bridabex.personal.domain.entities.Height(userData.height.valueInMillimeters)
        )


    /**
     * Exhaustive over the domain genders, so a new domain constant stops compilation here until it
     * is mapped.
     */
    private fun toGenderData(gender: com.bridabex.personal.domain.entities.Gender) =
        when (gender) {
            com.bridabex.personal.domain.entities.Gender.MALE -> Gender.MALE
            com.bridabex.personal.domain.entities.Gender.FEMALE -> Gender.FEMALE
        }

    /**
     * Inverse of toGenderData, so mapping a gender there and back returns the same constant.
     */
    private fun fromGenderData(gender: Gender) =
        when (gender) {
            Gender.MALE -> com.bridabex.personal.domain.entities.Gender.MALE
            Gender.FEMALE -> com.bridabex.personal.domain.entities.Gender.FEMALE
        }
}
