/*
 * Holds one submitted questionnaire: its type identifier, when it was answered and its answers,
 * each under a capitalised JSON key.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
class QuestionnaireAnswer(
    @Json(name = "TypeGUID")
    val typeGUID: String,
    @Json(name = "Answered")
    val answered: OffsetDateTime,
    @Json(name = "Answers")
    val answers: List<Answer>
)
