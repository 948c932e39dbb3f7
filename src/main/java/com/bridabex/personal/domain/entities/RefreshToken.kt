/*
 * Wraps a refresh token string; toString returns the bare value unchanged.
 */
package com.bridabex.personal.domain.entities

data class RefreshToken(
        val value: String
) {
    override fun toString(): String {
        return value
    }
}
