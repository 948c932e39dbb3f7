/*
 * Sorts failures into a closed set of kinds, each keeping the Throwable that caused it, so callers
 * can branch with an exhaustive when and still log or rethrow the cause.
 */
package com.bridabex.personal.domain.entities

sealed class ErrorEntity {
    abstract val originalException: Throwable

    data class Network(
        override val originalException: Throwable,
        val message: String
    ) : ErrorEntity()

    data class NotFound(
        override val originalException: Throwable,
        val message: String
    ) : ErrorEntity()

    data class AccessDenied(
        override val originalException: Throwable,
        val message: String
    ) : ErrorEntity()

    data class ServiceUnavailable(
        override val originalException: Throwable,
        val message: String
    ) : ErrorEntity()

    data class Unknown(
        override val originalException: Throwable,
        val message: String
    ) : ErrorEntity()

    /**
     * This kind and InvalidData carry no message, unlike the five kinds above.
     */
    data class DataConversion(
        override val originalException: Throwable
    ) : ErrorEntity()

    data class InvalidData(
        override val originalException: Throwable
    ) : ErrorEntity()
}
