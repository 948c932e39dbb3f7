/*
 * Wraps an access token string; toString yields the bare value.
 */
package com.bridabex.personal.domain.entities

data class AccessToken(val value: String) {
    override fun toString(): String = value
}
