/*
 * Sealed result type, either SuccessResponse with data or FailureResponse with an ErrorEntity,
 * built through these two companion factories.
 */
package com.bridabex.personal.domain

import com.bridabex.personal.domain.entities.ErrorEntity

sealed class Response<T> {
    companion object {
        fun <T> success(data: T): Response<T> {
            return SuccessResponse(data)
        }

        fun <T> failure(error: ErrorEntity): Response<T> {
            return FailureResponse(error)
        }
    }
}
