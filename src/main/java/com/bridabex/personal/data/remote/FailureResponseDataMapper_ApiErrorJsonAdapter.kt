/*
 * Reads and writes FailureResponseDataMapper.ApiError as a JSON object with four optional string
 * keys, and one nullable String adapter serves all of them. fromJson matches names by their index
 * in options and skips unknown keys, so an empty object {} gives an ApiError with every field
 * null.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FailureResponseDataMapper_ApiErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<FailureResponseDataMapper.ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TechnicalError", "ErrorType",
      "OWErrorCode", "OWErrorDetails")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "technicalError")

  /**
   * Capacity 56 equals 21 characters of prefix, 34 for the qualified name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FailureResponseDataMapper.ApiError").append(')')
  }

  override fun fromJson(reader: JsonReader): FailureResponseDataMapper.ApiError {
    var technicalError: String? = null
    var errorType: String? = null
    var errorCode: String? = null
    var errorDetails: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order of names in options: 0 TechnicalError, 1 ErrorType, 2
      // OWErrorCode, 3 OWErrorDetails. Reordering one list without the other would put values in
      // the wrong fields, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          technicalError = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          errorType = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          errorDetails = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FailureResponseDataMapper.ApiError(
        technicalError = technicalError,
        errorType = errorType,
        errorCode = errorCode,
        errorDetails = errorDetails,
    )
  }

  override fun toJson(writer: JsonWriter, value: FailureResponseDataMapper.ApiError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order, and null fields follow the writer's null handling
    // rather than being skipped here.
    writer.name("TechnicalError")
    nullableStringAdapter.toJson(writer, value.technicalError)
    writer.name("ErrorType")
    nullableStringAdapter.toJson(writer, value.errorType)
    writer.name("OWErrorCode")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.name("OWErrorDetails")
    nullableStringAdapter.toJson(writer, value.errorDetails)
    writer.endObject()
  }
}
