/*
 * Converts between JSON objects and AssessmentTag instances with Moshi, using one nullable-string
 * adapter for all four keys. fromJson reads whichever known keys appear and records in a bitmask
 * which ones were present. It then hands the values and the mask to the default-argument
 * constructor, which is found by reflection once and cached in constructorRef. toJson writes the
 * four keys back in a fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AssessmentTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssessmentTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TagValue", "TagName", "Modified",
      "LinkedObjectGUID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tagValue")

  @Volatile
  private var constructorRef: Constructor<AssessmentTag>? = null

  /**
   * Capacity 35 equals the result length: 21 for the prefix, 13 for AssessmentTag and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AssessmentTag").append(')')
  }

  public override fun fromJson(reader: JsonReader): AssessmentTag {
    var tagValue: String? = null
    var tagName: String? = null
    var modified: String? = null
    var linkedObjectGUID: String? = null
    // A set bit i means parameter i takes its default; reading key i clears that bit, so an object
    // holding only TagName ends with -1 and 0xfffffffd, which is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // No branch throws because every field is nullable; an explicit null and an absent key both
      // end as null, since each default is null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tagValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tagName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          modified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          linkedObjectGUID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    // The parameter types must match AssessmentTag's four strings plus the mask and marker, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<AssessmentTag> = this.constructorRef ?:
        AssessmentTag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
        tagValue,
        tagName,
        modified,
        linkedObjectGUID,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value: AssessmentTag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TagValue")
    nullableStringAdapter.toJson(writer, value.tagValue)
    writer.name("TagName")
    nullableStringAdapter.toJson(writer, value.tagName)
    writer.name("Modified")
    nullableStringAdapter.toJson(writer, value.modified)
    writer.name("LinkedObjectGUID")
    nullableStringAdapter.toJson(writer, value.linkedObjectGUID)
    writer.endObject()
  }
}
