/*
 * Wraps a refresh token string; toString yields the raw value.
 */
package com.bridabex.personal.data

data class RefreshToken(
    val value: String
) {
    override fun toString(): String = value
}
