/*
 * Converts user records between this package's data types and the domain entity types, in both
 * directions. toUserEntity, toUserNameEntity and toUserBasicInfo read a UserData and build domain
 * objects. fromUserEntity builds a new UserData, while updateFromUserEntity rebuilds one but keeps
 * the timestamps of an existing record. Wrapped values (id, weight, height, email) are unwrapped
 * to their raw value and rewrapped in the other layer's type, and each enum goes through a private
 * mapping helper. Domain types whose names clash with this package's are written fully qualified,
 * because the unqualified names resolve to the data-layer types.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.UserBasicInfo
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.entities.UserNameEntity
import org.threeten.bp.Instant

object UserDataAdapter {

  /**
   * Data-layer defaults built from the raw grams and millimetres of the domain defaults, so both
   * layers start from the same numbers.
   */
  val defaultUserWeight = Weight(UserEntity.DEFAULT_WEIGHT.valueInGrams)
  val defaultUserHeight = Height(UserEntity.DEFAULT_HEIGHT.valueInMillimeters)

  /**
   * Copies every field across; a null email stays null, otherwise its string is rewrapped, and the
   * record's createdAt and modifiedAt are not passed on.
   */
  fun toUserEntity(userData: UserData): UserEntity {
    return UserEntity(
      id = com.bridabex.personal.domain.entities.UserId(userData.id.value),
      firstName = userData.firstName,
      lastName = userData.lastName,
      dateOfBirth = userData.dateOfBirth,
      gender = genderFromUserData(userData.gender),
      weight = com.bridabex.personal.domain.entities.Weight(userData.weight.valueInGrams),
      height = com.bridabex.personal.domain.entities.Height(userData.height.valueInMillimeters),
      email = userData.email?.let { com.bridabex.personal.domain.entities.EmailAddress(it.value) },
      country = userData.country,
      language = userData.language,
      nickname = userData.nickname,
      searchableNickname = userData.searchableNickname,
      unit = unitFromUserData(userData.unit),
      communicationPrivacyLevel = communicationPrivacyLevelFromUserData(userData.communicationPrivacyLevel),
      organizationUnitId = userData.organizationUnitId,
      rootOrganizationUnitId = userData.rootOrganizationUnitId,
      paymentStatus = paymentStatusFromUserData(userData.paymentStatus)
    )
  }

  /**
   * Sets createdAt and modifiedAt each from its own Instant.now() call, so the two may differ by a
   * tiny amount. Any timestamps tied to an earlier record are lost, so use updateFromUserEntity
   * when rebuilding a stored one.
   */
  fun fromUserEntity(user: UserEntity): UserData =
    UserData(
      id = UserId(user.id.value),
      firstName = user.firstName,
      lastName = user.lastName,
      dateOfBirth = user.dateOfBirth,
      gender = genderFromUserEntity(user.gender),
      weight = Weight(user.weight.valueInGrams),
      height = Height(user.height.valueInMillimeters),
      email = user.email?.let { EmailAddress(it.value) },
      country = user.country,
      language = user.language,
      nickname = user.nickname,
      searchableNickname = user.searchableNickname,
      unit = unitFromUserEntity(user.unit),
      communicationPrivacyLevel = communicationPrivacyLevelFromUserEntity(user.communicationPrivacyLevel),
      organizationUnitId = user.organizationUnitId,
      rootOrganizationUnitId = user.rootOrganizationUnitId,
      paymentStatus = paymentStatusFromUserEntity(user.paymentStatus),
      createdAt = Instant.now(),
      modifiedAt = Instant.now()
    )

  /**
   * Takes every field from user, including the id, and only createdAt and modifiedAt from
   * userData. modifiedAt is copied as is, not set to the current time. For example, a record
   * created at T1 and last modified at T2 keeps both T1 and T2 after this call, whatever changed
   * in user.
   */
  fun updateFromUserEntity(userData: UserData, user: UserEntity): UserData =
    UserData(
      id = UserId(user.id.value),
      firstName = user.firstName,
      lastName = user.lastName,
      dateOfBirth = user.dateOfBirth,
      gender = genderFromUserEntity(user.gender),
      weight = Weight(user.weight.valueInGrams),
      height = Height(user.height.valueInMillimeters),
      email = user.email?.let { EmailAddress(it.value) },
      country = user.country,
      language = user.language,
      nickname = user.nickname,
      searchableNickname = user.searchableNickname,
      unit = unitFromUserEntity(user.unit),
      communicationPrivacyLevel = communicationPrivacyLevelFromUserEntity(user.communicationPrivacyLevel),
      organizationUnitId = user.organizationUnitId,
      rootOrganizationUnitId = user.rootOrganizationUnitId,
      paymentStatus = paymentStatusFromUserEntity(user.paymentStatus),
      createdAt = userData.createdAt,
      modifiedAt = userData.modifiedAt
    )

  /**
   * Carries only the name, email and nickname fields; a null email stays null.
   */
  fun toUserNameEntity(userData: UserData) = UserNameEntity(
    firstName = userData.firstName,
    lastName = userData.lastName,
    email = userData.email?.let { com.bridabex.personal.domain.entities.EmailAddress(it.value) },
    nickname = userData.nickname
  )

  /**
   * Carries the identity and body fields only, leaving out contact, locale, organization and
   * payment data.
   */
  fun toUserBasicInfo(userData: UserData) =
    UserBasicInfo(
      id = com.bridabex.personal.domain.entities.UserId(userData.id.value),
      firstName = userData.firstName,
      lastName = userData.lastName,
      dateOfBirth = userData.dateOfBirth,
      gender = genderFromUserData(userData.gender),
      weight = com.bridabex.personal.domain.entities.Weight(userData.weight.valueInGrams),
      height = com.bridabex.personal.domain.entities.Height(userData.height.valueInMillimeters)
    )

  /**
   * Each when below has no else branch and is used as a value, so it must cover every constant.
   * Adding a constant to either enum stops compilation until it is mapped here.
   */
  private fun genderFromUserData(gender: Gender): com.bridabex.personal.domain.entities.Gender =
    when (gender) {
      Gender.MALE -> com.bridabex.personal.domain.entities.Gender.MALE
      Gender.FEMALE -> com.bridabex.personal.domain.entities.Gender.FEMALE
    }

  private fun unitFromUserData(unit: MeasurementUnit): com.bridabex.personal.domain.entities.MeasurementUnit =
    when (unit) {
      MeasurementUnit.METRIC -> com.bridabex.personal.domain.entities.MeasurementUnit.METRIC
      MeasurementUnit.IMPERIAL -> com.bridabex.personal.domain.entities.MeasurementUnit.IMPERIAL
    }

  /**
   * Maps constants one to one by matching names, so the order of the privacy levels plays no part.
   */
  private fun communicationPrivacyLevelFromUserData(
    communicationPrivacyLevel: CommunicationPrivacyLevel
  ): com.bridabex.personal.domain.entities.CommunicationPrivacyLevel =
    when (communicationPrivacyLevel) {
      CommunicationPrivacyLevel.NO_LIMITATIONS -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_LIMITATIONS
      CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
      CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
      CommunicationPrivacyLevel.NO_MESSAGES -> com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_MESSAGES
    }

  /**
   * UNKNOWN maps to UNKNOWN like every other constant, rather than being turned into a default
   * status.
   */
  private fun paymentStatusFromUserData(paymentStatus: PaymentStatus): com.bridabex.personal.domain.entities.PaymentStatus =
    when (paymentStatus) {
      PaymentStatus.UNKNOWN -> com.bridabex.personal.domain.entities.PaymentStatus.UNKNOWN
      PaymentStatus.OK -> com.bridabex.personal.domain.entities.PaymentStatus.OK
      PaymentStatus.FAILED -> com.bridabex.personal.domain.entities.PaymentStatus.FAILED
    }

  /**
   * Reverses genderFromUserData, so a round trip through both helpers returns the starting
   * constant. For example, MALE in the data layer becomes domain MALE and then data MALE again.
   */
  private fun genderFromUserEntity(gender: com.bridabex.personal.domain.entities.Gender): Gender =
    when (gender) {
      com.bridabex.personal.domain.entities.Gender.MALE -> Gender.MALE
      com.bridabex.personal.domain.entities.Gender.FEMALE -> Gender.FEMALE
    }

  /**
   * Reverses unitFromUserData for fromUserEntity and updateFromUserEntity.
   */
  private fun unitFromUserEntity(unit: com.bridabex.personal.domain.entities.MeasurementUnit): MeasurementUnit =
    when (unit) {
      com.bridabex.personal.domain.entities.MeasurementUnit.METRIC -> MeasurementUnit.METRIC
      com.bridabex.personal.domain.entities.MeasurementUnit.IMPERIAL -> MeasurementUnit.IMPERIAL
    }

  /**
   * Reverses communicationPrivacyLevelFromUserData, again one to one by name.
   */
  private fun communicationPrivacyLevelFromUserEntity(
    communicationPrivacyLevel: com.bridabex.personal.domain.entities.CommunicationPrivacyLevel
  ): CommunicationPrivacyLevel =
    when (communicationPrivacyLevel) {
      com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_LIMITATIONS -> CommunicationPrivacyLevel.NO_LIMITATIONS
      com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING -> CommunicationPrivacyLevel.NO_NEW_PRODUCT_MARKETING
      com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES -> CommunicationPrivacyLevel.ONLY_URGENT_MESSAGES_FROM_MY_SERVICES
      com.bridabex.personal.domain.entities.CommunicationPrivacyLevel.NO_MESSAGES -> CommunicationPrivacyLevel.NO_MESSAGES
    }

  /**
   * Reverses paymentStatusFromUserData; both enums hold the same three constants.
   */
  private fun paymentStatusFromUserEntity(paymentStatus: com.bridabex.personal.domain.entities.PaymentStatus): PaymentStatus =
    when (paymentStatus) {
      com.bridabex.personal.domain.entities.PaymentStatus.UNKNOWN -> PaymentStatus.UNKNOWN
      com.bridabex.personal.domain.entities.PaymentStatus.OK -> PaymentStatus.OK
      com.bridabex.personal.domain.entities.PaymentStatus.FAILED -> PaymentStatus.FAILED
    }

}
