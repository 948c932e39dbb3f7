/*
 * Sealed result type whose factories return the base type, so callers must match the success and
 * failure subclasses.
 */
package com.bridabex.personal.data

sealed class ResponseData<out T> {
    companion object {
        fun <T> success(data: T): ResponseData<T> = SuccessResponseData(data)
        fun <T> failure(error: ErrorData): ResponseData<T> = FailureResponseData(error)
    }
}
