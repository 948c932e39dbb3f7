/*
 * The four recurrence kinds that SubscriptionEntity.recurrenceType derives from recurringInMonths
 * and endTime.
 */
package com.bridabex.personal.domain.entities

enum class SubscriptionRecurrenceType {
    Unknown,
    FixedTerm,
    OpenEnded,
    Recurring,
}
