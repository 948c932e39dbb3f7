/*
 * Moshi model for a subscription record from the cloud API, with each property mapped to its JSON
 * key by @Json. Optional counters and flags default to 0 or false when the key is missing.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Moshi generates the adapter at compile time. Properties without a default (id, name, startTime,
 * typeID, ownerUserID, tags, typeTags) must appear in the JSON. Parsing the OffsetDateTime fields
 * needs an adapter for that type registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "GUID") val id: String,
    @Json(name = "Name") val name: String,
    @Json(name = "StartTime") val startTime: OffsetDateTime,
    @Json(name = "EndTime") val endTime: OffsetDateTime? = null,
    @Json(name = "TypeID") val typeID: String,
    @Json(name = "OwnerUserID") val ownerUserID: String,
    @Json(name = "OwnersNick") val ownersNick: String? = null,
    @Json(name = "OwnerUserOrgGUID") val ownerUserOrgGUID: String? = null,
    @Json(name = "OwnerUserOrgName") val ownerUserOrgName: String? = null,
    @Json(name = "ActiveUsersLimit") val activeUsersLimit: Int = 0,
    @Json(name = "ActiveLicensesCount") val activeLicensesCount: Int = 0,
    @Json(name = "AvailableLicenses") val availableLicenses: Int = 0,
    @Json(name = "IsB2BSubscription") val isB2BSubscription: Boolean = false,
    @Json(name = "IsTrial") val isTrial: Boolean = false,
    @Json(name = "RecurringScheduleInMonths") val recurringScheduleInMonths: Int = 0,
    @Json(name = "PrepaidPeriodInMonths") val prepaidPeriodInMonths: Int = 0,
    @Json(name = "Tags") val tags: List<Tag>,
    @Json(name = "TypeTags") val typeTags: List<Tag>,
    @Json(name = "Disabled") val isDisabled: Boolean = false
)
