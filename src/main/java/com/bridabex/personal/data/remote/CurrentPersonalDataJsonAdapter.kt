/*
 * Moshi adapter that reads and writes CurrentPersonalData under the wire names Weightg and
 * Heightmm. fromJson records in a bit mask which fields appeared, then hands that mask to the data
 * class's synthetic defaults constructor so that absent fields take their declared defaults.
 * toJson always writes both fields.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentPersonalDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentPersonalData>() {

    /**
     * Filled by the first fromJson call; two threads racing here only look the constructor up
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<CurrentPersonalData>? = null

    /**
     * Order matters: selectName returns 0 for Weightg and 1 for Heightmm, matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Weightg", "Heightmm")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "weightInGrams"
    )

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(")
            .append("CurrentPersonalData").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CurrentPersonalData {
        var weightInGrams: Int = 0
        var heightInMillimeters: Int = 0

        // Each bit left set tells the default constructor to use that parameter's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with an exception rather than falling back to the
                    // default.
                    weightInGrams =
                        intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "weightInGrams",
                                "Weightg",
                                reader
                            )
                    // Clears bit 0 so the constructor keeps the weight read here; with only
                    // Weightg present the mask ends at -2, and height falls back to its default 0.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    heightInMillimeters =
                        intAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull(
                                "heightInMillimeters",
                                "Heightmm",
                                reader
                            )
                    // Clears bit 1; once both fields are read the mask is -1 and -2 and -3
                    // combined, which is -4, so no parameter is defaulted.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Looks up the constructor that takes both ints, the mask int and the marker type Kotlin
        // adds for default arguments.
        val localConstructor: Constructor<CurrentPersonalData> = this.constructorRef
            ?: CurrentPersonalData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which exists only to tell this constructor
        // apart from the plain one.
        return localConstructor.newInstance(
            weightInGrams,
            heightInMillimeters,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentPersonalData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") /* ktlint-disable max-line-length */
        }
        writer.beginObject()
        writer.name("Weightg")
        intAdapter.toJson(writer, value.weightInGrams)

        writer.name("Heightmm")
        intAdapter.toJson(writer, value.heightInMillimeters)

        writer.endObject()
    }
}
