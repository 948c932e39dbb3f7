/*
 * Converts Tag objects to and from JSON. Reading tracks which keys were present in a bitmask and
 * passes it to Tag's default-argument constructor, so absent properties take their declared
 * defaults. That constructor is found by reflection once and then cached.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "Value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  /**
   * 25 is the final length: 21 + 3 + 1.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tag").append(')')
    }

  override fun fromJson(reader: JsonReader): Tag? {
    var name: String? = null
    var value: String? = null
    // A set bit means "use the default". Bit 0 is Name and bit 1 is Value. If only Value arrives,
    // mask0 is -1 and 0xfffffffd, which is -3. Bit 0 is still set, so name gets its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        Tag::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter that distinguishes this synthetic constructor.
    return localConstructor.newInstance(
        name,
        value,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Tag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("Value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
