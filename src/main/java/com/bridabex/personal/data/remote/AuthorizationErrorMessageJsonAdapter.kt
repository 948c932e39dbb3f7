/*
 * Reads and writes AuthorizationErrorMessage as a JSON object with the keys error and
 * error_description. fromJson collects both strings plus a bit mask and builds the instance
 * through the data class's synthetic default-argument constructor, which is looked up once and
 * cached. That way an absent error_description still gets the class's declared default.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AuthorizationErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationErrorMessage>() {
    /**
     * Position in this list is the index selectName returns: 0 for error, 1 for error_description,
     * and -1 for any other key, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorizationErrorMessage>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AuthorizationErrorMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorizationErrorMessage {
        var result0: String? = null
        var result1: String? = null
        // Each set bit tells the synthetic constructor to use that parameter's default, so -1
        // starts with every parameter defaulted. Reading error_description clears bit 1 (-1 and -3
        // gives -3). An absent key leaves -1, and errorDescription becomes the empty string.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    }
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("errorDescription", "error_description", reader)
                    }
                    // Mark the description as present so the default value is not applied
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef
            ?: AuthorizationErrorMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // result1 may still be null here; with bit 1 set the constructor ignores it. A missing
        // error key throws instead, since error has no default.
        val instance = localConstructor.newInstance(
            result0 ?: throw Util.missingProperty("error", "error", reader),
            result1,
            mask0,
            null
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationErrorMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value.errorDescription)
        writer.endObject()
    }
}
