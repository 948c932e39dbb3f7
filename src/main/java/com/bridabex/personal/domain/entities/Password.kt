/*
 * Wraps a password string; toString returns it, and isValid needs seven or more characters.
 */
package com.bridabex.personal.domain.entities

data class Password(
        val value: String
) {
    override fun toString(): String {
        return value
    }

    fun isValid() = value.length > 6
}
