/*
 * Wraps a cookie string; toString returns the raw value alone.
 */
package com.bridabex.personal.domain.entities

data class AuthenticationCookie(val value: String) {
    override fun toString(): String {
        return value
    }
}
