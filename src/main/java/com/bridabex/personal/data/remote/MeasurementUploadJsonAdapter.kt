/*
 * Converts MeasurementUpload to and from a five-key JSON object. Summary, the two GUID strings,
 * Tags and Measurements are handled by adapters fetched once from Moshi at construction. fromJson
 * gathers values into nullable locals while scanning keys in any order and constructs the upload
 * only after the object closes. toJson emits the keys in a fixed order matching the options list.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeasurementUploadJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeasurementUpload>() {
    /**
     * Positions 0–4 are the values selectName yields in fromJson's when, so changing the order
     * here shifts which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Summary",
        "UserGUID",
        "SubjectGUID",
        "Tags",
        "Measurements"
    )
    private val summaryAdapter: JsonAdapter<Summary> = moshi.adapter<Summary>(
        Summary::class.java,
        emptySet(),
        "summary"
    )
    /**
     * Used for both UserGUID and SubjectGUID.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "userGUID"
    )
    /**
     * Built with MutableList as the raw type; in Java both MutableList and List map to the same
     * java.util.List class, so the lookup resolves to a list adapter.
     */
    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter<List<Tag>>(
        Types.newParameterizedType(
            MutableList::class.java,
            Tag::class.java
        ),
        emptySet(),
        "tags"
    )
    private val listOfMeasurementAdapter: JsonAdapter<List<Measurement>> =
        moshi.adapter<List<Measurement>>(
            Types.newParameterizedType(
                MutableList::class.java,
                Measurement::class.java
            ),
            emptySet(),
            "measurements"
        )

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("MeasurementUpload").append(')')
        }
    }

    /**
     * A key present with null fails immediately through unexpectedNull, while a key that never
     * appears fails after endObject through missingProperty. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): MeasurementUpload {
        var summary: Summary? = null
        var userGUID: String? = null
        var subjectGUID: String? = null
        var tags: List<Tag>? = null
        var measurements: List<Measurement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "summary", "Summary", reader
                    )
                }
                1 -> {
                    userGUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userGUID", "UserGUID", reader
                    )
                }
                2 -> {
                    subjectGUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subjectGUID", "SubjectGUID", reader
                    )
                }
                3 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tags", "Tags", reader
                    )
                }
                4 -> {
                    measurements = listOfMeasurementAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "measurements", "Measurements", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects or arrays whole, so an unknown key holding
                    // e.g. a list is skipped in one step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. An empty Tags array [] passes, but omitting Tags throws.
        return MeasurementUpload(
            summary = summary ?: throw Util.missingProperty("summary", "Summary", reader),
            userGUID = userGUID ?: throw Util.missingProperty("userGUID", "UserGUID", reader),
            subjectGUID = subjectGUID ?: throw Util.missingProperty(
                "subjectGUID", "SubjectGUID", reader
            ),
            tags = tags ?: throw Util.missingProperty("tags", "Tags", reader),
            measurements = measurements ?: throw Util.missingProperty(
                "measurements", "Measurements", reader
            )
        )
    }

    /**
     * Null is rejected rather than written as JSON null; writing null needs the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MeasurementUpload?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.name("UserGUID")
        stringAdapter.toJson(writer, value.userGUID)
        writer.name("SubjectGUID")
        stringAdapter.toJson(writer, value.subjectGUID)
        writer.name("Tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("Measurements")
        listOfMeasurementAdapter.toJson(writer, value.measurements)
        writer.endObject()
    }
}
