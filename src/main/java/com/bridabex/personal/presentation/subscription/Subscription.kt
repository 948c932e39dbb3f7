/*
 * Presentation model of one subscription, filled by SubscriptionMapper from a SubscriptionEntity;
 * endTime may be null.
 */
package com.bridabex.personal.presentation.subscription

import org.threeten.bp.OffsetDateTime

data class Subscription(
    val id: String,
    val name: String,
    val type: SubscriptionType,
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime?,
    val recurringInMonths: Int,
    val isValid: Boolean,
    val recurrenceType: SubscriptionRecurrenceType
)
