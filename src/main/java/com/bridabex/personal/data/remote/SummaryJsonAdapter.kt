/*
 * Converts Summary objects to and from JSON objects, delegating each value to a per-type adapter
 * obtained from Moshi. Reading collects fields into nullable locals in any key order and builds
 * the Summary only after the object closes. Writing emits all five keys in a fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class SummaryJsonAdapter(moshi: Moshi) : JsonAdapter<Summary>() {
  /**
   * selectName returns an index into this list, and those indexes are the cases matched in
   * fromJson. Reordering the keys requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Name",
      "SubjectGUID",
      "UserGUID",
      "SummaryDateTime",
      "TimezoneOffsetMins"
  )

  /**
   * One String adapter is shared by all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(), "summaryDateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      kotlin.collections.emptySet(), "timezoneOffsetMins")

  /**
   * A capacity of 29 fits the finished text: 21 characters for the prefix, 7 for Summary and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Summary").append(')')
    }

  /**
   * A repeated key overwrites the earlier value. An explicit JSON null for a known key throws
   * immediately rather than counting as absent.
   */
  override fun fromJson(reader: JsonReader): Summary? {
    var name: String? = null
    var subjectGUID: String? = null
    var userGUID: String? = null
    var summaryDateTime: OffsetDateTime? = null
    var timezoneOffsetMins: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        1 -> subjectGUID =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subjectGUID", "SubjectGUID", reader)
        2 -> userGUID =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userGUID", "UserGUID", reader)
        3 -> summaryDateTime =
            offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summaryDateTime", "SummaryDateTime", reader)
        4 -> timezoneOffsetMins =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezoneOffsetMins", "TimezoneOffsetMins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName did not consume the unknown name, so both the name and its value are
          // skipped to keep the loop on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key never seen in the object throws here, naming both the property and the JSON key.
    // For example, an object without TimezoneOffsetMins fails on the last argument.
    return Summary(
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        subjectGUID = subjectGUID ?: throw Util.missingProperty("subjectGUID", "SubjectGUID", reader),
        userGUID = userGUID ?: throw Util.missingProperty("userGUID", "UserGUID", reader),
        summaryDateTime = summaryDateTime ?: throw Util.missingProperty("summaryDateTime", "SummaryDateTime", reader),
        timezoneOffsetMins = timezoneOffsetMins ?: throw Util.missingProperty("timezoneOffsetMins", "TimezoneOffsetMins", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Summary?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list.
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("SubjectGUID")
    stringAdapter.toJson(writer, value.subjectGUID)
    writer.name("UserGUID")
    stringAdapter.toJson(writer, value.userGUID)
    writer.name("SummaryDateTime")
    offsetDateTimeAdapter.toJson(writer, value.summaryDateTime)
    writer.name("TimezoneOffsetMins")
    intAdapter.toJson(writer, value.timezoneOffsetMins)
    writer.endObject()
  }
}
