/*
 * A sealed set of error kinds for the presentation layer, where each kind keeps the Throwable it
 * came from so callers can still inspect the cause.
 */
package com.bridabex.personal.presentation.common

sealed class UIError {
    abstract val originalException: Throwable

    data class Network(override val originalException: Throwable, val message: String) : UIError()
    data class NotFound(override val originalException: Throwable, val message: String) : UIError()
    data class AccessDenied(override val originalException: Throwable, val message: String) : UIError()
    data class ServiceUnavailable(override val originalException: Throwable, val message: String) : UIError()
    data class Unknown(override val originalException: Throwable, val message: String) : UIError()
    /**
     * Unlike the five kinds above, these two carry no message text, only the exception.
     */
    data class DataConversion(override val originalException: Throwable) : UIError()
    data class InvalidData(override val originalException: Throwable) : UIError()
}
