/*
 * Moshi adapter that maps DownloadUrl's value property to the JSON key Value. fromJson fails with
 * a JsonDataException when Value is null or missing, and toJson writes that key for every non-null
 * instance.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadUrlJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadUrl>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "value"
    )

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(")
            .append("DownloadUrl").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): DownloadUrl {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, before the loop finishes.
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value_", "Value", reader)
                -1 -> {
                    // Keys other than Value are skipped, so extra fields in a response are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with value still null means the Value key never appeared.
        return DownloadUrl(
            value = value ?: throw Util.missingProperty("value_", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadUrl?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") /* ktlint-disable max-line-length */
        }
        writer.beginObject()
        writer.name("Value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
