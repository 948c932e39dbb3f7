/*
 * Wraps a subscription type id; toString returns just the bare string.
 */
package com.bridabex.personal.data

data class SubscriptionTypeId(val value: String) {
    override fun toString() = value
}
