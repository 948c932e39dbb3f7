/*
 * Reads and writes Answer as a JSON object with SortOrder and Value keys through Moshi. fromJson
 * walks the keys once, skips unknown ones and builds the Answer only after the object closes; a
 * null value or a missing key throws. toJson rejects a null Answer and always writes both keys.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
    /**
     * Position 0 matches SortOrder and position 1 matches Value in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SortOrder", "Value")

    /**
     * One String adapter serves both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shortOrder")

    override fun toString(): String = "GeneratedJsonAdapter(Answer)"

    override fun fromJson(reader: JsonReader): Answer {
        var shortOrder: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shortOrder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortOrder", "SortOrder", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "Value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"SortOrder":"2"} alone reaches this point with value still null, so it
        // throws missingProperty.
        return Answer(
            shortOrder = shortOrder ?: throw Util.missingProperty("shortOrder", "SortOrder", reader),
            value = value ?: throw Util.missingProperty("value_", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Answer?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SortOrder")
        stringAdapter.toJson(writer, value.shortOrder)
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
