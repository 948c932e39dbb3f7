/*
 * Gives a cookie string its own type, and toString returns that string as is.
 */
package com.bridabex.personal.data

data class AuthenticationCookie(val value: String) {
    override fun toString(): String {
        return value
    }
}
