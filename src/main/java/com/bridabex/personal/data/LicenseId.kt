/*
 * Wraps a license identifier string; toString returns the bare value.
 */
package com.bridabex.personal.data

data class LicenseId(val value: String) {
    override fun toString() = value
}
