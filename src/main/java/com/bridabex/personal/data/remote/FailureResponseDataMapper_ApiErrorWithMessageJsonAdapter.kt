/*
 * Converts the one-field API error body between JSON and
 * FailureResponseDataMapper.ApiErrorWithMessage, mapping the JSON key "Message" to message.
 * fromJson reads the object once, keeping the last matching value, and builds the result only
 * after endObject. toJson writes the same key back.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FailureResponseDataMapper_ApiErrorWithMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FailureResponseDataMapper.ApiErrorWithMessage>() {
  /**
   * Index 0 from selectName stands for "Message"; any other key yields -1 and is skipped together
   * with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("FailureResponseDataMapper.ApiErrorWithMessage")
      append(')')
  }

  override fun fromJson(reader: JsonReader): FailureResponseDataMapper.ApiErrorWithMessage {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for Message fails here, so message is never left unset by a null.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "Message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"Code":5} has no Message key, so message is still null and missingProperty
    // is thrown.
    return FailureResponseDataMapper.ApiErrorWithMessage(
        message = message ?: throw Util.missingProperty("message", "Message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FailureResponseDataMapper.ApiErrorWithMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
