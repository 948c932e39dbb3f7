/*
 * Wraps a questionnaire type id; toString yields only the bare value.
 */
package com.bridabex.personal.data

data class QuestionnaireTypeId(val value: String) {
    override fun toString(): String = value
}
