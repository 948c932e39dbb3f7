/*
 * Converts QuestionnaireAnswer to and from a JSON object keyed "TypeGUID", "Answered" and
 * "Answers". Each field goes through its own adapter, taken from Moshi once at construction.
 * fromJson gathers the three values into nullable locals while it walks the keys in any order,
 * then builds the object after endObject. toJson writes the keys in a fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class QuestionnaireAnswerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionnaireAnswer>() {

    /**
     * selectName returns each key's index in this table, so "Answered" gives 1. A key not in the
     * table gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "TypeGUID", "Answered", "Answers"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "typeGUID")

    /**
     * The date format comes from whatever OffsetDateTime adapter the Moshi instance has
     * registered, such as OffsetDateTimeAdapter.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "answered")

    /**
     * Moshi needs the full List<Answer> type to pick an element adapter, so List::class.java is
     * not enough on its own.
     */
    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Answer::class.java
        ),
        emptySet(),
        "answers"
    )

    /**
     * A capacity of 41 is 21 prefix characters plus 19 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("QuestionnaireAnswer").append(')')
    }

    override fun fromJson(reader: JsonReader): QuestionnaireAnswer {
        var typeGUID: String? = null
        var answered: OffsetDateTime? = null
        var answers: List<Answer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any of the three keys throws at once, and a duplicate key
                // keeps the last value.
                0 ->
                    typeGUID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "typeGUID", "TypeGUID", reader)
                1 ->
                    answered = offsetDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "answered", "Answered", reader)
                2 ->
                    answers = listOfAnswerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "answers", "Answers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so if both "TypeGUID" and "Answers" are
        // absent, only "TypeGUID" is reported.
        return QuestionnaireAnswer(
            typeGUID = typeGUID ?:
            throw Util.missingProperty("typeGUID", "TypeGUID", reader),
            answered = answered ?:
            throw Util.missingProperty("answered", "Answered", reader),
            answers = answers ?:
            throw Util.missingProperty("answers", "Answers", reader)
        )
    }

    /**
     * A null top-level value throws; callers that may pass null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: QuestionnaireAnswer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() " +
                "to write nullable values.")
        }
        writer.beginObject()
        writer.name("TypeGUID")
        stringAdapter.toJson(writer, value.typeGUID)
        writer.name("Answered")
        offsetDateTimeAdapter.toJson(writer, value.answered)
        writer.name("Answers")
        listOfAnswerAdapter.toJson(writer, value.answers)
        writer.endObject()
    }
}
