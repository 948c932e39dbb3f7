/*
 * Converts Activities to and from JSON with Moshi, in the form of Moshi's generated adapters.
 * Reading walks the object once, matches each key against the options table and hands each value
 * to a delegate adapter. Writing emits both keys in a fixed order. Both properties are required
 * and non-null, so a missing key or an explicit null makes fromJson throw.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivitiesJsonAdapter(moshi: Moshi) : JsonAdapter<Activities>() {
    /**
     * The index order here fixes the numbers matched in fromJson: 0 is Assessments and 1 is
     * UserGUID.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Assessments", "UserGUID")

    private val listOfAssessmentAdapter: JsonAdapter<List<Assessment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Assessment::class.java),
            emptySet(), "assessments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userGUID")

    override fun toString(): String = "GeneratedJsonAdapter(Activities)"

    override fun fromJson(reader: JsonReader): Activities {
        var assessments: List<Assessment>? = null
        var userGUID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assessments = listOfAssessmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assessments", "Assessments", reader)
                1 -> userGUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userGUID", "UserGUID", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so an explicit null in the JSON fails
        // earlier, inside the loop.
        return Activities(
            assessments = assessments ?: throw Util.missingProperty("assessments", "Assessments", reader),
            userGUID = userGUID ?: throw Util.missingProperty("userGUID", "UserGUID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Activities?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Assessments")
        listOfAssessmentAdapter.toJson(writer, value.assessments)
        writer.name("UserGUID")
        stringAdapter.toJson(writer, value.userGUID)
        writer.endObject()
    }
}
