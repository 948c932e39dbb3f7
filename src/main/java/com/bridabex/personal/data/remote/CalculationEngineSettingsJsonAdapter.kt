/*
 * Reads and writes CalculationEngineSettings as a JSON object and hands each nested object to the
 * adapter Moshi supplies for its type. fromJson keeps the last value seen for each known key and
 * skips unknown keys. It fails when ECG is absent or null, while EnviromentSettings may be
 * missing. toJson writes both keys and passes a null environmentSettings on to its adapter.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalculationEngineSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<CalculationEngineSettings>() {
    /**
     * The spelling EnviromentSettings must match the JSON key exactly; index 0 is ECG and 1 is
     * EnviromentSettings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ECG", "EnviromentSettings")

    private val ecgSettingsAdapter: JsonAdapter<ECGSettings> = moshi.adapter(ECGSettings::class.java, emptySet(), "ecg")

    private val environmentSettingsAdapter: JsonAdapter<EnvironmentSettings?> = moshi.adapter(EnvironmentSettings::class.java,
            emptySet(), "environmentSettings")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CalculationEngineSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): CalculationEngineSettings {
        var result0: ECGSettings? = null
        var result1: EnvironmentSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = ecgSettingsAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("ecg", "ECG", reader)
                    }
                }
                // There is no null check here, unlike for ECG, because environmentSettings is
                // nullable; an explicit null and an absent key both give null.
                1 -> result1 = environmentSettingsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is called directly because neither property has a default value; a
        // missing ECG throws missingProperty.
        return CalculationEngineSettings(
            ecg = result0 ?: throw Util.missingProperty("ecg", "ECG", reader),
            environmentSettings = result1
        )
    }

    override fun toJson(writer: JsonWriter, value: CalculationEngineSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ECG")
        ecgSettingsAdapter.toJson(writer, value.ecg)
        writer.name("EnviromentSettings")
        environmentSettingsAdapter.toJson(writer, value.environmentSettings)
        writer.endObject()
    }
}
