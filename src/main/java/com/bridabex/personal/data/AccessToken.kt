/*
 * Wraps a token string in its own type, and toString returns the raw value.
 */
package com.bridabex.personal.data

data class AccessToken(val value: String) {
    override fun toString(): String {
        return value
    }
}
