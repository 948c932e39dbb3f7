/*
 * Reads and writes EnvironmentSettings as a JSON object with the key "ShopServerAddress". The key
 * may be absent or null, and either case gives a null address; other keys are skipped.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EnvironmentSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<EnvironmentSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ShopServerAddress")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shopServerAddress")

  /**
   * Capacity 41 matches the output length: 21 characters of prefix, 19 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EnvironmentSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): EnvironmentSettings {
    var shopServerAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shopServerAddress = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnvironmentSettings(
        shopServerAddress = shopServerAddress,
    )
  }

  override fun toJson(writer: JsonWriter, value: EnvironmentSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written, but with Moshi's default settings a null value makes the writer
    // drop the whole pair unless serializeNulls is enabled.
    writer.name("ShopServerAddress")
    nullableStringAdapter.toJson(writer, value.shopServerAddress)
    writer.endObject()
  }
}
