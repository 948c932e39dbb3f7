/*
 * Converts NoiseLevelSetting to and from a JSON object with the keys Name, Min, Max, Cancel and
 * Warning. fromJson collects each value into a nullable local through a shared String, Int or
 * Boolean adapter. It skips unknown keys and then requires all five fields before building the
 * object. toJson writes the same keys in the same order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoiseLevelSettingJsonAdapter(moshi: Moshi) : JsonAdapter<NoiseLevelSetting>() {
  /**
   * The index order here is what the branches in fromJson rely on: 0 is Name, 1 is Min, 2 is Max,
   * 3 is Cancel, 4 is Warning.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Min", "Max", "Cancel",
      "Warning")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Reads both Min and Max; nothing here compares the two values or limits their range.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

  /**
   * Reads both Cancel and Warning; note that Warning fills the property called warn.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "cancel")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(")
      append("NoiseLevelSetting")
      append(')')
      }

  override fun fromJson(reader: JsonReader): NoiseLevelSetting {
    var name: String? = null
    var min: Int? = null
    var max: Int? = null
    var cancel: Boolean? = null
    var warn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped, so extra fields in the input do not cause an
      // error.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        // A literal null for Min throws here, while a missing Min is reported only after the loop.
        1 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "Min", reader)
        2 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "Max", reader)
        3 -> cancel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancel", "Cancel",
            reader)
        4 -> warn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warn", "Warning",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is mandatory; an object without "Warning" fails with a missing-property error
    // naming warn and Warning.
    return NoiseLevelSetting(
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        min = min ?: throw Util.missingProperty("min", "Min", reader),
        max = max ?: throw Util.missingProperty("max", "Max", reader),
        cancel = cancel ?: throw Util.missingProperty("cancel", "Cancel", reader),
        warn = warn ?: throw Util.missingProperty("warn", "Warning", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NoiseLevelSetting?) {
    // Null is refused instead of being written, so nullable use needs the wrapped adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("Min")
    intAdapter.toJson(writer, value.min)
    writer.name("Max")
    intAdapter.toJson(writer, value.max)
    writer.name("Cancel")
    booleanAdapter.toJson(writer, value.cancel)
    writer.name("Warning")
    booleanAdapter.toJson(writer, value.warn)
    writer.endObject()
  }
}
