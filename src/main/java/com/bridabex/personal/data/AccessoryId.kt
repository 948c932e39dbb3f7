/*
 * Wraps an id string in a distinct type, and toString gives back the bare string.
 */
package com.bridabex.personal.data

data class AccessoryId(val value: String) {
    override fun toString(): String {
        return value
    }
}
