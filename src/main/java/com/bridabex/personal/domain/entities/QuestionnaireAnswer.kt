/*
 * Holds one questionnaire answer as two strings, shortOrder and value.
 */
package com.bridabex.personal.domain.entities

data class QuestionnaireAnswer(
        val shortOrder: String,
        val value: String
)
