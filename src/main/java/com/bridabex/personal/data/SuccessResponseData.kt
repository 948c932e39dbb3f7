package com.bridabex.personal.data

/**
 * Equality compares only data, so it matches the generated hashCode, which also depends only on
 * data.
 */
data class SuccessResponseData<out T>(val data: T) : ResponseData<T>() {

    // Equal only to instances of exactly the same runtime class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SuccessResponseData<*>
        // The type argument is erased, so instances with equal data compare equal.
        return data == other.data
    }
}
