/*
 * Converts between JSON objects with capitalised keys and Assessment instances using Moshi.
 * fromJson walks the object once, sends each key through options to a typed sub-adapter and keeps
 * the values in locals. It then builds the result through Kotlin's synthetic default-argument
 * constructor, which is found by reflection once and cached in constructorRef. A bitmask tells
 * that constructor which optional parameters, name and indexes, were supplied. toJson writes all
 * nine keys in a fixed order with the same sub-adapters, so both directions use one key set.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime
import java.lang.reflect.Constructor

public class AssessmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Assessment>() {
  /**
   * The order of these names fixes the index selectName returns, so the when branches in fromJson
   * must stay in step with it; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GUID", "SubjectGUID", "Name", 
      "AssessmentDateTime", "AssessmentDateTimeInLocalTime", "Modified", "Disabled",
      "AssessmentTags", "Indexes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "assessmentDateTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDisabled")

  private val listOfAssessmentTagAdapter: JsonAdapter<List<AssessmentTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssessmentTag::class.java),
      emptySet(), "assessmentTags")

  private val listOfIndexAdapter: JsonAdapter<List<Index>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Index::class.java), emptySet(),
      "indexes")

  @Volatile
  private var constructorRef: Constructor<Assessment>? = null

  /**
   * Capacity 32 matches the result exactly: 21 characters of prefix, 10 for Assessment and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Assessment").append(')')
  }

  public override fun fromJson(reader: JsonReader): Assessment {
    var id: String? = null
    var userId: String? = null
    var name: String? = null
    var assessmentDateTime: OffsetDateTime? = null
    var assessmentDateTimeInLocalTime: OffsetDateTime? = null
    var modified: OffsetDateTime? = null
    var isDisabled: Boolean? = null
    var assessmentTags: List<AssessmentTag>? = null
    var indexes: List<Index>? = null
    // All bits start set, which tells the constructor to use every parameter's declared default; a
    // branch clears the bit at its parameter's position when that key is read, and only bits 2
    // (name) and 8 (indexes) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value; keys outside options are skipped together
      // with their whole value, nested objects included.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key fails here with unexpectedNull; a key that never
          // appears is caught later by missingProperty when the constructor arguments are built.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "GUID",
              reader)
        }
        1 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "SubjectGUID", reader)
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, so -1 and 0xfffffffb gives -5 and the constructor takes name as read,
          // even when it is null; if Name is absent, the bit stays set and the declared default
          // applies.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assessmentDateTime = offsetDateTimeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("assessmentDateTime", "AssessmentDateTime", reader)
        }
        4 -> {
          assessmentDateTimeInLocalTime = offsetDateTimeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("assessmentDateTimeInLocalTime",
          "AssessmentDateTimeInLocalTime", reader)
        }
        5 -> {
          modified = offsetDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("modified", "Modified", reader)
        }
        6 -> {
          isDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisabled",
              "Disabled", reader)
        }
        7 -> {
          assessmentTags = listOfAssessmentTagAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("assessmentTags", "AssessmentTags", reader)
        }
        8 -> {
          indexes = listOfIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexes",
              "Indexes", reader)
          // Clears bit 8 so the read list is used; if Indexes never appears, indexes stays null
          // with bit 8 set, and the constructor applies its declared default instead.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()

    // The parameter list mirrors the nine properties plus the int mask and the marker Kotlin adds
    // to default-argument constructors; if Assessment's primary constructor changes, this list
    // must change too or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<Assessment> = this.constructorRef ?:
        Assessment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
        OffsetDateTime::class.java, Boolean::class.javaPrimitiveType,
        List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }

    // Required values are checked in argument order, so when several keys are missing the error
    // names the first one, id before userId; name and indexes may be null because the mask decides
    // how they are used.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "GUID", reader),
        userId ?: throw Util.missingProperty("userId", "SubjectGUID", reader),
        name,
        assessmentDateTime ?: throw Util.missingProperty("assessmentDateTime", "AssessmentDateTime",
            reader),
        assessmentDateTimeInLocalTime ?: throw
            Util.missingProperty("assessmentDateTimeInLocalTime", "AssessmentDateTimeInLocalTime",
            reader),
        modified ?: throw Util.missingProperty("modified", "Modified", reader),
        isDisabled ?: throw Util.missingProperty("isDisabled", "Disabled", reader),
        assessmentTags ?: throw Util.missingProperty("assessmentTags", "AssessmentTags", reader),
        indexes,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value: Assessment?) {
    // Null is rejected rather than written; wrapping the adapter with nullSafe() handles null
    // before this method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GUID")
    stringAdapter.toJson(writer, value.id)
    writer.name("SubjectGUID")
    stringAdapter.toJson(writer, value.userId)
    writer.name("Name")
    // A null name goes to the writer as a JSON null, which Moshi's JsonWriter omits along with its
    // key unless serializeNulls is on.
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("AssessmentDateTime")
    offsetDateTimeAdapter.toJson(writer, value.assessmentDateTime)
    writer.name("AssessmentDateTimeInLocalTime")
    offsetDateTimeAdapter.toJson(writer, value.assessmentDateTimeInLocalTime)
    writer.name("Modified")
    offsetDateTimeAdapter.toJson(writer, value.modified)
    writer.name("Disabled")
    booleanAdapter.toJson(writer, value.isDisabled)
    writer.name("AssessmentTags")
    listOfAssessmentTagAdapter.toJson(writer, value.assessmentTags)
    writer.name("Indexes")
    listOfIndexAdapter.toJson(writer, value.indexes)
    writer.endObject()
  }
}
