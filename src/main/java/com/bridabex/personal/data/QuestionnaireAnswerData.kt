/*
 * Holds one questionnaire answer's value, keyed by its short order string.
 */
package com.bridabex.personal.data

data class QuestionnaireAnswerData(
    val shortOrder: String,
    val value: String
)
