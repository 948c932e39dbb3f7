package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import java.io.IOException

import okhttp3.ResponseBody

@JsonClass(generateAdapter = true)
data class AuthorizationErrorMessage(
    @Json(name = "error") val error: String,
    @Json(name = "error_description") val errorDescription: String = ""
) {
    companion object {
        fun errorMessageFromErrorBody(errorBody: ResponseBody, code: Int): String {
            val moshi = Moshi
                .Builder()
                .build()
            val messageAdapter = moshi.adapter(AuthorizationErrorMessage::class.java)
            // The body can be read only once, so its text is kept here to be returned if parsing
            // fails.
            val result = errorBody.string()
            return try {
                // A missing error_description gives an empty string, and a JSON null body gives
                // the code fallback. Malformed JSON (an IOException) or JSON of another shape
                // returns the raw text.
                messageAdapter.fromJson(result)?.errorDescription ?: "Unknown error: $code"
            } catch (e: IOException) {
                result
            } catch (e: JsonDataException) {
                result
            }
        }
    }
}
