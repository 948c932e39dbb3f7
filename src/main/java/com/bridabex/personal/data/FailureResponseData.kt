/*
 * Failure case of ResponseData, carrying one ErrorData that alone decides equality and hash.
 */
package com.bridabex.personal.data

data class FailureResponseData<out T>(val error: ErrorData) : ResponseData<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // T is erased at runtime, so failures with different T still match.
        if (javaClass != other?.javaClass) return false

        other as FailureResponseData<*>

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }
}
