/*
 * Turns failed calls into ResponseData failures that carry an ErrorData kind. fromThrowable
 * classifies exceptions by type and HTTP status. fromResponse first peeks at the error body to
 * spot an OptimisticVerificationException, and otherwise reads the body into a detail string for
 * the status-based ErrorData. Body parsing tries the message-only shape before the detailed
 * ApiError shape, and a parse failure just moves on to the next option.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.ErrorData
import com.bridabex.personal.data.ResponseData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

object FailureResponseDataMapper {
    private val moshi = Moshi.Builder().build()
    private val errorMessageAdapter = moshi.adapter(ApiErrorWithMessage::class.java)
    private val errorAdapter = moshi.adapter(ApiError::class.java)

    /**
     * IOException maps to Network, HttpException is split by status and any other throwable
     * becomes DataConversion; for example a 502 lands in Unknown, as only 500 and 503 count as
     * unavailable.
     */
    fun <T> fromThrowable(t: Throwable): ResponseData<T> =
            when (t) {
                is IOException -> ResponseData.failure(ErrorData.Network(t, t.localizedMessage ?: "Unknown"))
                is HttpException ->
                    ResponseData.failure(
                            when (t.code()) {
                                403 -> ErrorData.AccessDenied(t, t.message())
                                404 -> ErrorData.NotFound(t, t.message())
                                500,
                                503 -> ErrorData.ServiceUnavailable(t, t.message())
                                else -> ErrorData.Unknown(t, t.message())
                            }
                    )
                else -> ResponseData.failure(ErrorData.DataConversion(t))
            }

    fun <T> fromResponse(response: Response<T>): ResponseData<T> =
            if (isOperationFailedMomentarily(response.errorBody())) {
                ResponseData.failure(ErrorData.OperationFailedMomentarily(HttpException(response)))
            } else {
                // The detail string stands in for the HTTP message that fromThrowable uses, and
                // the default branch wraps it in a plain Exception instead of an HttpException.
                errorDetailsFromResponseBody(response.errorBody())
                        .let { errorDetails ->
                            when (response.code()) {
                                403 -> ErrorData.AccessDenied(HttpException(response), errorDetails)
                                404 -> ErrorData.NotFound(HttpException(response), errorDetails)
                                500,
                                503 -> ErrorData.ServiceUnavailable(HttpException(response), errorDetails)
                                else -> ErrorData.Unknown(Exception(errorDetails), errorDetails)
                            }
                        }
                        .let(ResponseData.Companion::failure)
            }

    /**
     * peek() reads a copy of the buffered body without consuming it, so
     * errorDetailsFromResponseBody can still call string() afterwards; with a null body the !!
     * throws inside the try and is caught, giving false.
     */
    private fun isOperationFailedMomentarily(errorBody: ResponseBody?): Boolean =
            errorBody?.source()?.peek()?.readUtf8().let { apiErrorString ->
                val errorWithMessage: ApiErrorWithMessage? =
                        try {
                            errorMessageAdapter.fromJson(apiErrorString!!)
                        } catch (ignored: Exception) {
                            null
                        }

                // Since let is inline, this returns from the whole function, so a body with a
                // "Message" field never counts as a momentary failure.
                if (errorWithMessage != null) return false

                val error: ApiError? =
                        try {
                            errorAdapter.fromJson(apiErrorString!!)
                        } catch (ignored: Exception) {
                            null
                        }

                error?.isTypeOf(ApiErrorType.OptimisticVerificationException) ?: false
            }

    /**
     * For example {"OWErrorCode":"E1","ErrorType":"T"} gives "code: E1\ntype: T\n", a null body
     * gives "Unknown error", and text matching neither shape gives "Unexpected error: " plus the
     * raw body; string() consumes the body.
     */
    fun errorDetailsFromResponseBody(errorBody: ResponseBody?): String =
            errorBody?.string()?.let { apiErrorString ->
                val errorWithMessage: ApiErrorWithMessage? =
                        try {
                            errorMessageAdapter.fromJson(apiErrorString)
                        } catch (ignored: Exception) {
                            null
                        }

                if (errorWithMessage != null) return errorWithMessage.message

                val error: ApiError? =
                        try {
                            errorAdapter.fromJson(apiErrorString)
                        } catch (ignored: Exception) {
                            null
                        }

                // An ApiError whose four fields are all null yields an empty string, not the
                // fallback text.
                error?.run {
                    StringBuilder().run {
                        if (errorDetails != null) append("details: $errorDetails\n")
                        if (errorCode != null) append("code: $errorCode\n")
                        if (errorType != null) append("type: $errorType\n")
                        if (technicalError != null) append("technical error: $technicalError")
                        toString()
                    }
                }
                            ?: "Unexpected error: $apiErrorString"
            } ?: "Unknown error"

    /**
     * Parsing into this shape fails when "Message" is missing or null, since the property is
     * non-null.
     */
    @JsonClass(generateAdapter = true)
    data class ApiErrorWithMessage(@Json(name = "Message") val message: String)

    @JsonClass(generateAdapter = true)
    data class ApiError(
            @Json(name = "TechnicalError") val technicalError: String?,
            @Json(name = "ErrorType") val errorType: String?,
            @Json(name = "OWErrorCode") val errorCode: String?,
            @Json(name = "OWErrorDetails") val errorDetails: String?
    ) {
        fun isTypeOf(type: ApiErrorType): Boolean = errorType == type.errorType

        fun isErrorCode(code: ApiErrorCode): Boolean = errorCode == code.errorCode
    }
}
