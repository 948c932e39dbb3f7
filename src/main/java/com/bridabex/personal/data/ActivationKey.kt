/*
 * Gives a key string its own type, and toString returns the string unchanged.
 */
package com.bridabex.personal.data

data class ActivationKey(val value: String) {
    override fun toString(): String {
        return value
    }
}
