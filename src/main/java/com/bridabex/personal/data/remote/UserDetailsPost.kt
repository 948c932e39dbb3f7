/*
 * Defines the user-details payload as a Moshi-mapped data class, where each property is read and
 * written under the JSON key in its @Json annotation rather than its Kotlin name.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

/**
 * The generated adapter needs Moshi adapters for LocalDate and the custom types. By default, null
 * fields are left out, and missing NickName or NeedNotifyUser keys decode as null and true.
 */
@JsonClass(generateAdapter = true)
data class UserDetailsPost(
    @Json(name = "GUID") val id: String,
    @Json(name = "FirstName") val firstName: String,
    @Json(name = "LastName") val lastName: String,
    @Json(name = "DOB") val dateOfBirth: LocalDate,
    @Json(name = "Gender") val gender: Gender,
    @Json(name = "PersonalData") val currentPersonalData: CurrentPersonalData,
    @Json(name = "Email") val email: String?,
    @Json(name = "Country") val country: String,
    @Json(name = "Language") val language: String,
    @Json(name = "DefaultTimeZone") val defaultTimeZone: String?,
    @Json(name = "NickName") val nickname: String? = null,
    @Json(name = "isNickPublic") val searchableNickname: Boolean,
    @Json(name = "NeedNotifyUser") val needToNotifyUser: Boolean = true,
    @Json(name = "Units") val unit: MeasurementUnit,
    @Json(name = "CommunicationPrivacyLevel") val communicationPrivacyLevel: CommunicationPrivacyLevel,
    @Json(name = "OrgUnitID") val organizationUnitId: String?,
    @Json(name = "RootOrgUnitGUID") val rootOrganizationUnitId: String?
)
