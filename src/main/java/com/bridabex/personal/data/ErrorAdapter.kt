/*
 * Turns data-layer errors into domain ErrorEntity values and keeps the original exception and,
 * where the entity takes one, the message.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.ErrorEntity

object ErrorAdapter {

    fun toErrorEntity(errorData: ErrorData): ErrorEntity {
        // The when has no else branch, so a new ErrorData subtype needs a case here.
        // DataConversion and InvalidData drop the message, and OperationFailedMomentarily becomes
        // ServiceUnavailable with a fixed message.
        return when (errorData) {
            is ErrorData.Network -> ErrorEntity.Network(errorData.originalException, errorData.message)
            is ErrorData.NotFound -> ErrorEntity.NotFound(errorData.originalException, errorData.message)
            is ErrorData.AccessDenied -> ErrorEntity.AccessDenied(errorData.originalException, errorData.message)
            is ErrorData.ServiceUnavailable -> ErrorEntity.ServiceUnavailable(errorData.originalException, errorData.message)
            is ErrorData.DataConversion -> ErrorEntity.DataConversion(errorData.originalException)
            is ErrorData.InvalidData -> ErrorEntity.InvalidData(errorData.originalException)
            is ErrorData.OperationFailedMomentarily -> ErrorEntity.ServiceUnavailable(errorData.originalException, "Operation failed momentarily")
            is ErrorData.Unknown -> ErrorEntity.Unknown(errorData.originalException, errorData.message)
        }
    }

}
