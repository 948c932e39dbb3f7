/*
 * Typed assessment identifier; construction fails unless the string passes isUUID.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

data class AssessmentId(val value: String) {
    init {
        require(value.isUUID()) { "The assessment ID $value is not an UUID" }
    }

    override fun toString(): String = value
}
