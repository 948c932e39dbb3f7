/*
 * Reads and writes an ApiError as a JSON object with four string members: TechnicalError,
 * ErrorType, OWErrorCode and OWErrorDetails. fromJson gathers each member into a local variable
 * and skips unknown names. It builds the ApiError only after the object closes, so all four
 * members must be present and non-null. toJson writes the same four names in a fixed order through
 * the shared string adapter.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    /**
     * The position of each name gives the index that selectName returns, matching the when
     * branches 0 to 3; any other name yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("TechnicalError", "ErrorType", "OWErrorCode", "OWErrorDetails")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "technicalError")

    override fun toString(): String = "GeneratedJsonAdapter(ApiError)"

    override fun fromJson(reader: JsonReader): ApiError {
        var technicalError: String? = null
        var errorType: String? = null
        var errorCode: String? = null
        var errorDetails: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: in {"ErrorType":"X","Extra":1}, "ErrorType" selects branch 1 and "Extra"
            // gives -1, so that name and its value are skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of counting as absent; a repeated
                // name overwrites the earlier value.
                0 -> technicalError = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("technicalError", "TechnicalError", reader)
                1 -> errorType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorType", "ErrorType", reader)
                2 -> errorCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorCode", "OWErrorCode", reader)
                3 -> errorDetails = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorDetails", "OWErrorDetails", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any member that never appeared throws here, naming both the property and its JSON key.
        return ApiError(
            technicalError = technicalError
                ?: throw Util.missingProperty("technicalError", "TechnicalError", reader),
            errorType = errorType ?: throw Util.missingProperty("errorType", "ErrorType", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "OWErrorCode", reader),
            errorDetails = errorDetails ?: throw Util.missingProperty(
                "errorDetails",
                "OWErrorDetails",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        // A null value is rejected; callers that write nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TechnicalError")
        stringAdapter.toJson(writer, value.technicalError)
        writer.name("ErrorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("OWErrorCode")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("OWErrorDetails")
        stringAdapter.toJson(writer, value.errorDetails)
        writer.endObject()
    }
}
