/*
 * Translates between the domain UserEntity and the presentation PersonalInfo in both directions.
 * fromUserEntity copies fields and converts each enum and measure to its presentation type.
 * updateUserEntityWithPersonalInfo builds a new UserEntity: it takes the editable fields from
 * PersonalInfo and every other field from the existing user. Each enum conversion is an exhaustive
 * when with no else, so a value added on either side needs a branch in both directions.
 */
package com.bridabex.personal.presentation.personalinfo

import com.bridabex.personal.domain.entities.EmailAddress
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.presentation.common.Height
import com.bridabex.personal.presentation.common.MeasurementUnit
import com.bridabex.personal.presentation.common.Weight
import com.bridabex.personal.domain.entities.Gender as EntityGender
import com.bridabex.personal.domain.entities.MeasurementUnit as EntityMeasurementUnit
import com.bridabex.personal.domain.entities.CommunicationPrivacyLevel as EntityCommunicationPrivacyLevel

object PersonalInfoAdapter {
    /**
     * Arguments are positional, so they must follow the PersonalInfo constructor order. Weight and
     * height are rebuilt from grams and millimetres. The email is unwrapped to its string and
     * stays null when the user has none.
     */
    fun fromUserEntity(user: UserEntity): PersonalInfo {
        return PersonalInfo(
            user.firstName,
            user.lastName,
            user.dateOfBirth,
            genderFromEntityGender(user.gender),
            unitFromEntityMeasurementUnit(user.unit),
            Weight(user.weight.valueInGrams),
            Height(user.height.valueInMillimeters),
            user.email?.value,
            user.nickname,
            user.searchableNickname,
            communicationPrivacyLevelFromEntity(user.communicationPrivacyLevel)
        )
    }

    /**
     * The id, country, language, organization unit ids and payment status come only from user, so
     * editing personal info never changes them. A non-null email is always wrapped, even an empty
     * one; only null gives no email.
     */
    fun updateUserEntityWithPersonalInfo(user: UserEntity, personalInfo: PersonalInfo): UserEntity {
        return UserEntity(
            id = user.id,
            firstName = personalInfo.firstName,
            lastName = personalInfo.lastName,
            dateOfBirth = personalInfo.dateOfBirth,
            gender = genderFromPersonalInfo(personalInfo),
            weight = com.bridabex.personal.domain.entities.Weight(personalInfo.weight.valueInGrams),
            height = com.bridabex.personal.domain.entities.Height(personalInfo.height.valueInMillimeters),
            email = personalInfo.email?.let { EmailAddress(it) },
            country = user.country,
            language = user.language,
            nickname = personalInfo.nickname,
            searchableNickname = personalInfo.searchableNickname,
            unit = unitFromPersonalInfo(personalInfo),
            communicationPrivacyLevel = communicationPrivacyLevelFromPersonalInfo(personalInfo),
            organizationUnitId = user.organizationUnitId,
            rootOrganizationUnitId = user.rootOrganizationUnitId,
            paymentStatus = user.paymentStatus
        )
    }

    /**
     * Public so PersonalInfo.defaultNewInstance can convert domain defaults. The reverse mappings
     * below are private and read from the whole PersonalInfo.
     */
    fun genderFromEntityGender(gender: EntityGender) = when(gender) {
        EntityGender.MALE -> Gender.MALE
        EntityGender.FEMALE -> Gender.FEMALE
    }

    fun unitFromEntityMeasurementUnit(unit: EntityMeasurementUnit) = when(unit) {
        EntityMeasurementUnit.METRIC -> MeasurementUnit.METRIC
        EntityMeasurementUnit.IMPERIAL -> MeasurementUnit.IMPERIAL
    }

    fun communicationPrivacyLevelFromEntity(level: EntityCommunicationPrivacyLevel) = when(level) {
        EntityCommunicationPrivacyLevel.NO_LIMITATIONS -> CommunicationPrivacyLevel.NO_LIMITATIONS
        EntityCommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
        EntityCommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
        EntityCommunicationPrivacyLevel.NO_MESSAGES -> CommunicationPrivacyLevel.NO_MESSAGES
    }

    /**
     * Inverse of genderFromEntityGender; the two must stay in step so a round trip keeps the
     * value.
     */
    private fun genderFromPersonalInfo(personalInfo: PersonalInfo) = when(personalInfo.gender) {
        Gender.MALE -> EntityGender.MALE
        Gender.FEMALE -> EntityGender.FEMALE
    }

    private fun unitFromPersonalInfo(personalInfo: PersonalInfo) = when(personalInfo.measurementUnit) {
        MeasurementUnit.METRIC -> EntityMeasurementUnit.METRIC
        MeasurementUnit.IMPERIAL -> EntityMeasurementUnit.IMPERIAL
    }

    /**
     * The fully qualified targets are the same domain enum that the
     * EntityCommunicationPrivacyLevel alias names above.
     */
    private fun communicationPrivacyLevelFromPersonalInfo(personalInfo: PersonalInfo) = when(personalInfo.communicationPrivacyLevel) {
        CommunicationPrivacyLevel.NO_LIMITATIONS -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_LIMITATIONS
        CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
        CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
        CommunicationPrivacyLevel.NO_MESSAGES -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_MESSAGES
    }
}
