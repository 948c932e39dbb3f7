/*
 * Wraps a questionnaire type ID that must pass isUUID, else IllegalArgumentException; toString
 * returns the raw value.
 */
package com.bridabex.personal.domain.entities

import com.bridabex.personal.common.isUUID

data class QuestionnaireTypeId(
        val value: String
) {
    init {
        require(value.isUUID()) {
            "The questionnaire type ID $value is not an UUID"
        }
    }

    override fun toString(): String {
        return value
    }
}
