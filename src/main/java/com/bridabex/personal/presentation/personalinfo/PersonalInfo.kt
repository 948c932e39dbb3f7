/*
 * Holds a user's editable personal details in presentation types, plus values derived for display
 * and for spotting untouched defaults. Instances come from PersonalInfoAdapter.fromUserEntity or
 * defaultNewInstance and are written back into a UserEntity by
 * PersonalInfoAdapter.updateUserEntityWithPersonalInfo.
 */
package com.bridabex.personal.presentation.personalinfo

import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.Weight
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

data class PersonalInfo(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate,
    val gender: Gender,
    val measurementUnit: MeasurementUnit,
    val weight: Weight,
    val height: Height,
    val email: String?,
    val nickname: String?,
    val searchableNickname: Boolean,
    val communicationPrivacyLevel: CommunicationPrivacyLevel
) {
    /**
     * Formatted once on first access and then cached; the fields are immutable, so the text stays
     * in step with dateOfBirth. The medium style follows the default locale.
     */
    val localizedDateOfBirth: String by lazy {
        dateOfBirth.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }

    /**
     * Compares raw gram values against the domain default rather than comparing whole objects.
     */
    val isWeightDefaultValue: Boolean
        get() = weight.valueInGrams == UserEntity.DEFAULT_WEIGHT.valueInGrams

    /**
     * Same check for height, in millimetres.
     */
    val isHeightDefaultValue: Boolean
        get() = height.valueInMillimeters == UserEntity.DEFAULT_HEIGHT.valueInMillimeters

    companion object {
        /**
         * Names, email and nickname start empty and the nickname starts searchable. All other
         * fields are UserEntity defaults converted through PersonalInfoAdapter, so they match what
         * fromUserEntity would give for a default user.
         */
        fun defaultNewInstance(): PersonalInfo =
            PersonalInfo(
                firstName = "",
                lastName = "",
                dateOfBirth = UserEntity.DEFAULT_DATE_OF_BIRTH,
                gender = PersonalInfoAdapter.genderFromEntityGender(UserEntity.DEFAULT_GENDER),
                measurementUnit = PersonalInfoAdapter.unitFromEntityMeasurementUnit(UserEntity.DEFAULT_UNIT),
                weight = Weight(UserEntity.DEFAULT_WEIGHT.valueInGrams),
                height = Height(UserEntity.DEFAULT_HEIGHT.valueInMillimeters),
                email = "",
                nickname = "",
                searchableNickname = true,
                communicationPrivacyLevel = PersonalInfoAdapter.communicationPrivacyLevelFromEntity(UserEntity.DEFAULT_COMMUNICATION_PRIVACY_LEVEL)
            )
    }
}
