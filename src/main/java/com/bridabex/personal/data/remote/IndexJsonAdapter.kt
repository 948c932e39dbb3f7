/*
 * Reads and writes Index objects using the JSON keys "Value", "ValueType" and "Name". fromJson
 * fills three local variables in any key order and skips unknown keys. It checks the required keys
 * only after the whole object is read. toJson always writes all three keys.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndexJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Index>() {
  /**
   * Positions 0, 1 and 2 here are the indices that fromJson's when branches match on, so this
   * order must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Value", "ValueType", "Name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val indexValueTypeAdapter: JsonAdapter<IndexValueType> =
      moshi.adapter(IndexValueType::class.java, emptySet(), "valueType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Index").append(')')
  }

  override fun fromJson(reader: JsonReader): Index {
    var value: String? = null
    var valueType: IndexValueType? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Value uses the nullable adapter, so both a JSON null and a missing key leave value null
        // without an error.
        0 -> value = nullableStringAdapter.fromJson(reader)
        1 -> valueType = indexValueTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("valueType", "ValueType", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"Name":"x"}, valueType is still null here, so missingProperty is thrown for ValueType;
    // a JSON null for that key was already rejected by unexpectedNull.
    return Index(
        value = value,
        valueType = valueType ?: throw Util.missingProperty("valueType", "ValueType", reader),
        name = name ?: throw Util.missingProperty("name", "Name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Index?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("ValueType")
    indexValueTypeAdapter.toJson(writer, value.valueType)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
