/*
 * Wraps a subscription id; toString returns just the bare string.
 */
package com.bridabex.personal.data

data class SubscriptionId(val value: String) {
    override fun toString() = value
}
