/*
 * Holds a user's profile as an immutable value, with nullable email, nickname and organisation
 * IDs, and keeps default values for the profile fields in the companion object.
 */
package com.bridabex.personal.domain.entities

import org.threeten.bp.LocalDate

data class UserEntity(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate,
    val gender: Gender,
    val weight: Weight,
    val height: Height,
    val email: EmailAddress?,
    val country: String,
    val language: String,
    val nickname: String?,
    val searchableNickname: Boolean,
    val unit: MeasurementUnit,
    val communicationPrivacyLevel: CommunicationPrivacyLevel,
    val organizationUnitId: String?,
    val rootOrganizationUnitId: String?,
    val paymentStatus: PaymentStatus
) {
    companion object {
        const val DEFAULT_FIRST_NAME = ""
        const val DEFAULT_LAST_NAME = ""
        /**
         * Computed once, when the companion object is first loaded, as twenty years before that
         * day's date, so it does not move forward while the process keeps running.
         */
        val DEFAULT_DATE_OF_BIRTH: LocalDate = LocalDate.now().minusYears(20)
        val DEFAULT_GENDER: Gender = Gender.MALE
        /**
         * 75000 grams, that is 75 kg, since Weight stores grams.
         */
        val DEFAULT_WEIGHT: Weight = Weight(75000)
        val DEFAULT_HEIGHT: Height = Height(1750)
        const val DEFAULT_EMAIL = ""
        const val DEFAULT_NICKNAME = ""
        const val DEFAULT_SEARCHABLE_NICKNAME = true
        val DEFAULT_UNIT: MeasurementUnit = MeasurementUnit.METRIC
        val DEFAULT_COMMUNICATION_PRIVACY_LEVEL: CommunicationPrivacyLevel = CommunicationPrivacyLevel.NO_MESSAGES
    }
}
