/*
 * Converts NoiseSettings to and from a JSON object with the single key "Measurement", handing the
 * nested value to a MeasurementNoiseSetting adapter obtained from Moshi once at construction.
 * Reading scans every key and builds the result only after the closing brace. Writing emits that
 * same key.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoiseSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NoiseSettings>() {

    /**
     * Matching is by position and case-sensitive, so "Measurement" selects 0 and "measurement"
     * counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Measurement"
    )

    private val measurementNoiseSettingAdapter: JsonAdapter<MeasurementNoiseSetting> =
        moshi.adapter(MeasurementNoiseSetting::class.java, emptySet(), "measurement")

    /**
     * A capacity of 35 is the exact text length: 21 prefix characters, 13 for the name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NoiseSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): NoiseSettings {
        var measurement: MeasurementNoiseSetting? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A repeated key overwrites the earlier value,
                // so the last one wins.
                0 ->
                    measurement = measurementNoiseSettingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "measurement",
                            "Measurement",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves measurement null, which raises a missing-property error.
        return NoiseSettings(
            measurement = measurement
                ?: throw Util.missingProperty("measurement", "Measurement", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NoiseSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() " +
                "to write nullable values.")
        }
        writer.beginObject()
        writer.name("Measurement")
        measurementNoiseSettingAdapter.toJson(writer, value.measurement)
        writer.endObject()
    }
}
