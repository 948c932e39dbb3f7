/*
 * Reads an OffsetDateTime from its ISO-8601 text with OffsetDateTime.parse and writes it back
 * through toString(). A null value is written as JSON null.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {

    override fun fromJson(reader: JsonReader): OffsetDateTime? =
        reader.nextString().let(OffsetDateTime::parse)

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        writer.value(value?.toString())
    }
}
