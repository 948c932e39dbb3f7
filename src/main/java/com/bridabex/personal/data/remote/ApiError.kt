/*
 * Moshi model of a server error body, with helpers that compare its raw strings to enum values.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "TechnicalError")
    val technicalError: String,
    @Json(name = "ErrorType")
    val errorType: String,
    @Json(name = "OWErrorCode")
    val errorCode: String,
    @Json(name = "OWErrorDetails")
    val errorDetails: String,
) {
    /**
     * Matches by exact string equality against the enum's wire value, not its constant name.
     */
    fun isTypeOf(type: ApiErrorType): Boolean {
        return errorType == type.errorType
    }
    fun isErrorCode(code: ApiErrorCode): Boolean {
        return errorCode == code.errorCode
    }
}
