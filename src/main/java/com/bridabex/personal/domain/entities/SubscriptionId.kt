/*
 * Rejects any string failing isUUID with IllegalArgumentException at construction; toString yields
 * the bare string.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

data class SubscriptionId(val value: String) {
    init {
        if (!value.isUUID()) throw IllegalArgumentException("The subscription ID $value is not an UUID")
    }

    override fun toString(): String = value
}
