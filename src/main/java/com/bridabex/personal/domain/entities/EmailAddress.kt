/*
 * Wraps an email string, checks it with isEmailAddress, and prints as the bare value.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isEmailAddress

data class EmailAddress(val value: String) {

    val isValid: Boolean
        get() = value.isEmailAddress()

    override fun toString(): String {
        return value
    }
}
