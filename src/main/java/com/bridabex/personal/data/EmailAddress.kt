/*
 * Wraps an email string; toString gives the bare value, not the data-class form.
 */
package com.bridabex.personal.data

data class EmailAddress(val value: String) {
    override fun toString(): String {
        return value
    }
}
