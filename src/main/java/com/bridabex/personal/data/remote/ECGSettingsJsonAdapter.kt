/*
 * Converts ECGSettings to and from a JSON object whose single key "NoiseSettings" is required,
 * handing the nested value to the NoiseSettings adapter taken from the given Moshi instance.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ECGSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ECGSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("NoiseSettings")

  private val noiseSettingsAdapter: JsonAdapter<NoiseSettings> =
      moshi.adapter(NoiseSettings::class.java, emptySet(), "noiseSettings")

  /**
   * The capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ECGSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): ECGSettings {
    var noiseSettings: NoiseSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, and a key that never appears is rejected after
          // the loop; if the key repeats, the last value wins.
          noiseSettings = noiseSettingsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("noiseSettings", "NoiseSettings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ECGSettings(
        noiseSettings = noiseSettings ?: throw Util.missingProperty("noiseSettings", "NoiseSettings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ECGSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NoiseSettings")
    noiseSettingsAdapter.toJson(writer, value.noiseSettings)
    writer.endObject()
  }
}
