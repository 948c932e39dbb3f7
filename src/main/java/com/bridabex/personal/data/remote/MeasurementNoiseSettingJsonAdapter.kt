/*
 * Reads and writes MeasurementNoiseSetting as a JSON object with three keys. The two string fields
 * share one String adapter, and NoiseLevels uses a List adapter taken from the Moshi instance.
 * Decoding collects each field into a nullable local and builds the object only after the whole
 * JSON object is consumed, so key order in the input doesn't matter. Encoding writes the keys in a
 * fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeasurementNoiseSettingJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeasurementNoiseSetting>() {

    /**
     * Positions 0..2 are the numbers selectName returns in fromJson, so reordering this list means
     * reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "HowManySecondsOverLimitBeforeCancel",
        "HowManySecondsFromStartBeforeAllowCanceling",
        "NoiseLevels",
    )

    /**
     * Serves both string-valued keys.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "howManySecondsOverLimitBeforeCancelString"
    )

    private val listOfNoiseLevelSettingAdapter = moshi.adapter<List<NoiseLevelSetting>>(
        Types.newParameterizedType(List::class.java, NoiseLevelSetting::class.java),
        emptySet(),
        "noiseLevels"
    )

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("MeasurementNoiseSetting").append(')')
        }
    }

    /**
     * An explicit JSON null for any key throws at once via unexpectedNull. An absent key is caught
     * only after endObject, via missingProperty. A repeated key keeps its last value.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MeasurementNoiseSetting {
        var howManySecondsOverLimitBeforeCancelString: String? = null
        var howManySecondsFromStartBeforeAllowCancelingString: String? = null
        var noiseLevels: List<NoiseLevelSetting>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> howManySecondsOverLimitBeforeCancelString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("howManySecondsOverLimitBeforeCancelString", "HowManySecondsOverLimitBeforeCancel", reader)
                1 -> howManySecondsFromStartBeforeAllowCancelingString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("howManySecondsFromStartBeforeAllowCancelingString", "HowManySecondsFromStartBeforeAllowCanceling", reader)
                2 -> noiseLevels = listOfNoiseLevelSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noiseLevels", "NoiseLevels", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are dropped together with their values, so extra fields in
                    // the payload don't fail decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MeasurementNoiseSetting(
            howManySecondsOverLimitBeforeCancelString
                ?: throw Util.missingProperty("howManySecondsOverLimitBeforeCancelString", "HowManySecondsOverLimitBeforeCancel", reader),
            howManySecondsFromStartBeforeAllowCancelingString
                ?: throw Util.missingProperty("howManySecondsFromStartBeforeAllowCancelingString", "HowManySecondsFromStartBeforeAllowCanceling", reader),
            noiseLevels
                ?: throw Util.missingProperty("noiseLevels", "NoiseLevels", reader),
        )
    }

    /**
     * Writes the stored strings unchanged, so numeric text stays a JSON string, e.g. "10" is
     * written as "10", not 10.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MeasurementNoiseSetting?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HowManySecondsOverLimitBeforeCancel")
        stringAdapter.toJson(writer, value.howManySecondsOverLimitBeforeCancelString)
        writer.name("HowManySecondsFromStartBeforeAllowCanceling")
        stringAdapter.toJson(writer, value.howManySecondsFromStartBeforeAllowCancelingString)
        writer.name("NoiseLevels")
        listOfNoiseLevelSettingAdapter.toJson(writer, value.noiseLevels)
        writer.endObject()
    }
}
