/*
 * Converts ModifiedStaticData to and from a JSON object with the keys GUID, Type, SubType,
 * DownloadUrl, Modified and Created. Reading matches each key by its index in a fixed option
 * table. It fills one nullable local per field, using a shared String, DownloadUrl or
 * OffsetDateTime adapter. The object is built only after the closing brace. Writing emits the same
 * six keys in that order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime

class ModifiedStaticDataJsonAdapter(moshi: Moshi) : JsonAdapter<ModifiedStaticData>() {
  /**
   * The when branches in fromJson depend on this order, with 0 for GUID through 5 for Created;
   * reordering the list alone would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GUID", "Type", "SubType",
      "DownloadUrl", "Modified", "Created")

  /**
   * One String adapter reads GUID, Type and SubType; the trailing name only labels the property in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val downloadUrlAdapter: JsonAdapter<DownloadUrl> =
      moshi.adapter(DownloadUrl::class.java, emptySet(), "url")

  /**
   * Shared by both Modified and Created.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "modified")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("ModifiedStaticData")
      append(')')
      }

  override fun fromJson(reader: JsonReader): ModifiedStaticData {
    var id: String? = null
    var type: String? = null
    var subType: String? = null
    var url: DownloadUrl? = null
    var modified: OffsetDateTime? = null
    var created: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options; a key seen twice simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here straight away, while an absent key is caught only after
        // the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "GUID", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
            reader)
        2 -> subType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType",
            "SubType", reader)
        3 -> url = downloadUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "DownloadUrl", reader)
        4 -> modified = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modified",
            "Modified", reader)
        5 -> created = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "Created", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six fields are required: if "Created" never appeared, this throws a missing-property
    // error naming both created and Created.
    return ModifiedStaticData(
        id = id ?: throw Util.missingProperty("id", "GUID", reader),
        type = type ?: throw Util.missingProperty("type", "Type", reader),
        subType = subType ?: throw Util.missingProperty("subType", "SubType", reader),
        url = url ?: throw Util.missingProperty("url", "DownloadUrl", reader),
        modified = modified ?: throw Util.missingProperty("modified", "Modified", reader),
        created = created ?: throw Util.missingProperty("created", "Created", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ModifiedStaticData?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GUID")
    stringAdapter.toJson(writer, value.id)
    writer.name("Type")
    stringAdapter.toJson(writer, value.type)
    writer.name("SubType")
    stringAdapter.toJson(writer, value.subType)
    writer.name("DownloadUrl")
    downloadUrlAdapter.toJson(writer, value.url)
    writer.name("Modified")
    offsetDateTimeAdapter.toJson(writer, value.modified)
    writer.name("Created")
    offsetDateTimeAdapter.toJson(writer, value.created)
    writer.endObject()
  }
}
