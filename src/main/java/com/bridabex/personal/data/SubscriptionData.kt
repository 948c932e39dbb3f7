/*
 * Data-layer subscription record whose ids use this package's own value types;
 * SubscriptionDataAdapter converts it to and from the domain SubscriptionEntity.
 */
package com.bridabex.personal.data

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/**
 * The adapter never passes createdAt and modifiedAt to the entity, and it regenerates them on the
 * way back, so the original timestamps are lost.
 */
data class SubscriptionData(
    val id: SubscriptionId,
    val relatedToUserId: UserId,
    val ownerUserId: UserId,
    val name: String,
    val type: SubscriptionTypeId,
    val startTime: OffsetDateTime,
    val endTime:OffsetDateTime?,

    val isTrial: Boolean,
    val isDisabled: Boolean,
    val isEcgMeasuringEnabled: Boolean,
    val isOmegaMeasuringEnabled: Boolean,
    val isAllowedToSeeResults: Boolean,
    val isLicense: Boolean,
    val licenseExpirationDate: OffsetDateTime?,
    val recurringInMonths: Int,
    val createdAt: Instant,
    val modifiedAt: Instant
)
