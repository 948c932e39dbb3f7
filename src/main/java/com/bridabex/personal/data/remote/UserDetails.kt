/*
 * Holds a user profile read from JSON, where each @Json annotation maps a property to a
 * differently named key. Most fields are non-null, so they must be present and non-null in the
 * payload.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

/**
 * Moshi decodes this class with an adapter built for it, like TokenResponseJsonAdapter. nickname
 * is the only property with a default, so a missing NickName becomes null. Moshi has no built-in
 * adapters for LocalDate or Instant, so the Moshi instance needs adapters for them.
 */
@JsonClass(generateAdapter = true)
data class UserDetails(
    @Json(name = "GUID")
    val id: String,
    @Json(name = "FirstName")
    val firstName: String,
    @Json(name = "LastName")
    val lastName: String,
    @Json(name = "DOB")
    val dateOfBirth: LocalDate,
    @Json(name = "Gender")
    val gender: Gender,
    @Json(name = "CurrentPersonalData")
    val currentPersonalData: CurrentPersonalData?,
    @Json(name = "Email")
    val email: String?,
    @Json(name = "Country")
    val country: String,
    @Json(name = "Language")
    val language: String,
    @Json(name = "DefaultTimeZone")
    val defaultTimeZone: String?,
    @Json(name = "NickName")
    val nickname: String? = null,
    @Json(name = "isNickPublic")
    val searchableNickname: Boolean,
    @Json(name = "Units")
    val unit: MeasurementUnit,
    @Json(name = "CommunicationPrivacyLevel")
    val communicationPrivacyLevel: CommunicationPrivacyLevel?,
    @Json(name = "OrgUnitID")
    val organizationUnitId: String?,
    @Json(name = "RootOrgUnitGUID")
    val rootOrganizationUnitId: String?,
    @Json(name = "ActiveLicenseKeys")
    val activeLicenses: List<License>,
    @Json(name = "IsPaymentFailed")
    val isPaymentFailed: Boolean?,
    @Json(name = "Created")
    val createdAt: Instant,
    @Json(name = "Modified")
    val modifiedAt: Instant
)
