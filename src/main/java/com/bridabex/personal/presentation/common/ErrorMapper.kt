/*
 * Translates each domain ErrorEntity into the UIError case of the same name, keeping the original
 * exception and, where the UI case takes one, the message.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.ErrorEntity

object ErrorMapper {

    fun toUIError(error: ErrorEntity): UIError {
        // The when has no else branch, so a new ErrorEntity subtype stops compilation here until
        // it gets a mapping; DataConversion and InvalidData are built from the original exception
        // alone.
        return when (error) {
            is ErrorEntity.Network -> UIError.Network(originalException = error.originalException, message = error.message)
            is ErrorEntity.NotFound -> UIError.NotFound(originalException = error.originalException, message = error.message)
            is ErrorEntity.AccessDenied -> UIError.AccessDenied(originalException = error.originalException, message = error.message)
            is ErrorEntity.ServiceUnavailable -> UIError.ServiceUnavailable(originalException = error.originalException, message = error.message)
            is ErrorEntity.DataConversion -> UIError.DataConversion(originalException = error.originalException)
            is ErrorEntity.InvalidData -> UIError.InvalidData(originalException = error.originalException)
            is ErrorEntity.Unknown -> UIError.Unknown(originalException = error.originalException, message = error.message)
        }
    }

}
