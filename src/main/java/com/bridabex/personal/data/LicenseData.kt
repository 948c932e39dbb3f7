/*
 * Groups a license's subscription, activation key and identifier; the expiration date may be null.
 */
package com.bridabex.personal.data

import org.threeten.bp.OffsetDateTime

data class LicenseData(
    val subscriptionId: SubscriptionId,
    val activationKey: ActivationKey,
    val licenseId: LicenseId,
    val expirationDate: OffsetDateTime?,
    val subscription: SubscriptionData
)
