/*
 * Wraps an activation key string; toString yields the bare value.
 */
package com.bridabex.personal.domain.entities

data class ActivationKey(val value: String) {
    override fun toString(): String = value
}
