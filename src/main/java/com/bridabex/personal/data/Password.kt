/*
 * Wraps a password string; toString returns the raw value itself.
 */
package com.bridabex.personal.data

data class Password(val value: String) {

    override fun toString() = value

}
