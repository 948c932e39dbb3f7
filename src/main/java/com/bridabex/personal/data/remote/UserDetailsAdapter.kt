/*
 * Converts user records between the remote models (UserDetails in, UserDetailsPost out) and the
 * app's UserData. Incoming records pass through toUserData, which fills missing weight and height
 * from UserDataAdapter defaults and maps each remote enum to its app counterpart through the
 * private when-mappers. toUserWitLicensesData reuses that result and adds licenses converted by
 * LicenseAdapter. Outgoing, postModelFromUserData builds the post model and adds the device time
 * zone and a notify flag. The object holds no state, so its calls need no particular order.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.EmailAddress
import com.bridabex.personal.data.Height
import com.bridabex.personal.data.PaymentStatus
import com.bridabex.personal.data.UserData
import com.bridabex.personal.data.UserDataAdapter
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.UserWithLicensesData
import com.bridabex.personal.data.Weight
import com.bridabex.personal.data.CommunicationPrivacyLevel as UserCommunicationPrivacyLevel
import com.bridabex.personal.data.Gender as UserGender
import com.bridabex.personal.data.MeasurementUnit as UserMeasurementUnit

import org.threeten.bp.ZoneId

object UserDetailsAdapter {

    /**
     * Weight and height fall back separately. If currentPersonalData is null, or only its
     * weightInGrams is null, that value comes from UserDataAdapter's default. So a record with a
     * height of 1800 mm and no weight keeps 1800 mm and takes the default weight. A null email
     * stays null instead of becoming an EmailAddress.
     */
    fun toUserData(userDetails: UserDetails): UserData =
        UserData(
            id = UserId(userDetails.id),
            firstName = userDetails.firstName,
            lastName = userDetails.lastName,
            dateOfBirth = userDetails.dateOfBirth,
            gender = genderFromUserDetails(userDetails.gender),
            weight = Weight(userDetails.currentPersonalData?.weightInGrams ?: UserDataAdapter.defaultUserWeight.valueInGrams),
            height = Height(userDetails.currentPersonalData?.heightInMillimeters ?: UserDataAdapter.defaultUserHeight.valueInMillimeters),
            email = userDetails.email?.let(::EmailAddress),
            country = userDetails.country,
            language = userDetails.language,
            nickname = userDetails.nickname,
            searchableNickname = userDetails.searchableNickname,
            unit = unitFromUserDetails(userDetails.unit),
            communicationPrivacyLevel = communicationPrivacyLevelFromUserDetails(
                userDetails.communicationPrivacyLevel
            ),
            organizationUnitId = userDetails.organizationUnitId,
            rootOrganizationUnitId = userDetails.rootOrganizationUnitId,
            paymentStatus = paymentStatusFromUserDetails(userDetails.isPaymentFailed),
            createdAt = userDetails.createdAt,
            modifiedAt = userDetails.modifiedAt
        )

    /**
     * Every license is tagged with the same UserId, built from userDetails.id. The licenses keep
     * the server's order, and an empty activeLicenses list gives an empty activeLicenseKeys.
     */
    fun toUserWitLicensesData(userDetails: UserDetails): UserWithLicensesData =
        UserWithLicensesData(
            user = toUserData(userDetails),
            activeLicenseKeys = userDetails.activeLicenses.map { LicenseAdapter.toLicenseData(UserId(userDetails.id), it) }
        )

    /**
     * defaultTimeZone is read from the device when this runs, not from userData. The same UserData
     * posted under two system zones therefore produces different payloads. needToNotifyUser is
     * always true. paymentStatus, createdAt and modifiedAt are not sent.
     */
    fun postModelFromUserData(userData: UserData): UserDetailsPost =
        UserDetailsPost(
            id = userData.id.value,
            firstName = userData.firstName,
            lastName = userData.lastName,
            dateOfBirth = userData.dateOfBirth,
            gender = genderFromUserData(userData.gender),
            currentPersonalData = CurrentPersonalData(
                weightInGrams = userData.weight.valueInGrams,
                heightInMillimeters = userData.height.valueInMillimeters
            ),
            email = userData.email?.value,
            country = userData.country,
            language = userData.language,
            defaultTimeZone = ZoneId.systemDefault()!!.toString(),
            nickname = userData.nickname,
            searchableNickname = userData.searchableNickname,
            needToNotifyUser = true,
            unit = unitFromUserData(userData.unit),
            communicationPrivacyLevel =
                communicationPrivacyLevelFromUserData(userData.communicationPrivacyLevel),
            organizationUnitId = userData.organizationUnitId,
            rootOrganizationUnitId = userData.rootOrganizationUnitId
        )

    /**
     * The when has no else branch, so a new remote gender value will not compile until it is
     * mapped here.
     */
    private fun genderFromUserDetails(gender: Gender): UserGender =
        when (gender) {
            Gender.MALE -> UserGender.MALE
            Gender.FEMALE -> UserGender.FEMALE
        }

    private fun unitFromUserDetails(unit: MeasurementUnit): UserMeasurementUnit =
        when (unit) {
            MeasurementUnit.METRIC -> UserMeasurementUnit.METRIC
            MeasurementUnit.IMPERIAL -> UserMeasurementUnit.IMPERIAL
            // UNKNOWN collapses to METRIC. After a round trip through postModelFromUserData, the
            // server therefore receives METRIC, never UNKNOWN.
            MeasurementUnit.UNKNOWN -> UserMeasurementUnit.METRIC
        }

    private fun communicationPrivacyLevelFromUserDetails(
        communicationPrivacyLevel: CommunicationPrivacyLevel?
    ): UserCommunicationPrivacyLevel =
        when (communicationPrivacyLevel) {
            CommunicationPrivacyLevel.NO_LIMITATIONS ->
                UserCommunicationPrivacyLevel.NO_LIMITATIONS
            CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING ->
                UserCommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
            CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES ->
                UserCommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
            CommunicationPrivacyLevel.NO_MESSAGES ->
                UserCommunicationPrivacyLevel.NO_MESSAGES
            // A missing level is read as the most restrictive one, NO_MESSAGES. Posting the user
            // back then sends NO_MESSAGES explicitly instead of leaving the level absent.
            null            ->
                UserCommunicationPrivacyLevel.NO_MESSAGES
        }

    /**
     * A null flag maps to UNKNOWN, not OK, so an absent field is never reported as a successful
     * payment.
     */
    private fun paymentStatusFromUserDetails(isPaymentFailed: Boolean?): PaymentStatus =
        when (isPaymentFailed) {
            true -> PaymentStatus.FAILED
            false -> PaymentStatus.OK
            null -> PaymentStatus.UNKNOWN
        }

    private fun genderFromUserData(gender: UserGender): Gender =
        when (gender) {
            UserGender.MALE -> Gender.MALE
            UserGender.FEMALE -> Gender.FEMALE
        }

    /**
     * The app enum has only METRIC and IMPERIAL, so this direction never produces
     * MeasurementUnit.UNKNOWN.
     */
    private fun unitFromUserData(unit: UserMeasurementUnit): MeasurementUnit =
        when (unit) {
            UserMeasurementUnit.METRIC -> MeasurementUnit.METRIC
            UserMeasurementUnit.IMPERIAL -> MeasurementUnit.IMPERIAL
        }

    /**
     * The input here is non-null, so each app level maps one-to-one. Only the incoming direction
     * has a null case to handle.
     */
    private fun communicationPrivacyLevelFromUserData(
        communicationPrivacyLevel: UserCommunicationPrivacyLevel
    ): CommunicationPrivacyLevel =
        when (communicationPrivacyLevel) {
            UserCommunicationPrivacyLevel.NO_LIMITATIONS ->
                CommunicationPrivacyLevel.NO_LIMITATIONS
            UserCommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING ->
                CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
            UserCommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES ->
                CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
            UserCommunicationPrivacyLevel.NO_MESSAGES ->
                CommunicationPrivacyLevel.NO_MESSAGES
        }
}
