/*
 * Wraps a user ID string that must pass isUUID.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

data class UserId(val value: String) {

    init {
        require(value.isUUID()) { "The user ID $value is not an UUID" }
    }

    /**
     * Prints the bare ID rather than the data-class form.
     */
    override fun toString(): String {
        return value
    }
}
