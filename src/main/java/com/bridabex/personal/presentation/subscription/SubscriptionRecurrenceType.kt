/*
 * Presentation copy of the domain recurrence types, filled by SubscriptionMapper.
 */
package com.bridabex.personal.presentation.subscription

enum class SubscriptionRecurrenceType {
    Unknown,
    FixedTerm,
    OpenEnded,
    Recurring
}
