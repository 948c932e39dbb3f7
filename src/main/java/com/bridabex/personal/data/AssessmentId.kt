/*
 * Wraps an id string in its own type, and toString yields the plain value.
 */
package com.bridabex.personal.data

data class AssessmentId(val value: String) {
    override fun toString(): String {
        return value
    }
}
