/*
 * Converts Instant values to and from ISO-8601 text.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.Instant

class InstantAdapter : JsonAdapter<Instant>() {

    /**
     * Malformed text makes Instant.parse throw DateTimeParseException; a JSON null makes
     * nextString throw.
     */
    override fun fromJson(reader: JsonReader): Instant
        = reader.nextString().let { Instant.parse(it) }

    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value?.toString())
    }
}
