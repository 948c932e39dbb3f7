/*
 * Models failure kinds as a closed set of variants, each keeping the throwable that caused it, so
 * a when over ErrorData can be exhaustive.
 */
package com.bridabex.personal.data

sealed class ErrorData {
    /**
     * Every variant overrides this, so the cause can be read without checking the type.
     */
    abstract val originalException: Throwable

    data class Network(override val originalException: Throwable, val message: String) : ErrorData()
    data class NotFound(override val originalException: Throwable, val message: String) : ErrorData()
    data class AccessDenied(override val originalException: Throwable, val message: String) : ErrorData()
    data class ServiceUnavailable(override val originalException: Throwable, val message: String) : ErrorData()
    data class Unknown(override val originalException: Throwable, val message: String) : ErrorData()
    /**
     * These last three variants carry only the cause and have no message.
     */
    data class DataConversion(override val originalException: Throwable) : ErrorData()
    data class InvalidData(override val originalException: Throwable) : ErrorData()
    data class OperationFailedMomentarily(override val originalException: Throwable) : ErrorData()
}
