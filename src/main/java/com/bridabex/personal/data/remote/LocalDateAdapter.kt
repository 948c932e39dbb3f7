/*
 * Maps LocalDate to and from offset date-time strings. Reading parses the full timestamp and keeps
 * its date in its own offset, and writing emits midnight UTC, so 2000-01-31 becomes
 * "2000-01-31T00:00Z".
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class LocalDateAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader): LocalDate? {
        return OffsetDateTime.parse(reader.nextString()).toLocalDate()
    }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        writer.value(
            OffsetDateTime.of(value, LocalTime.of(0, 0, 0), ZoneOffset.UTC).toString()
        )
    }
}
