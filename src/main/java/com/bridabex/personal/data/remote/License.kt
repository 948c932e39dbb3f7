/*
 * The license record as the API sends it, pairing its identifiers and activation key with a nested
 * Subscription under capitalised JSON keys.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

/**
 * Only userId and expirationDate may be null.
 */
@JsonClass(generateAdapter = true)
data class License(
        @Json(name = "UserID")
        val userId: String?,
        @Json(name = "SubscriptionGUID")
        val subscriptionId: String,
        @Json(name = "ActivationKey")
        val activationKey: String,
        @Json(name = "LicenseID")
        val licenseId: String,
        @Json(name = "ExpirationDate")
        val expirationDate: OffsetDateTime? = null,
        @Json(name = "SubscriptionInfo")
        val subscription: Subscription
)
