/*
 * Sealed wrapper for data that may be absent; the companion builds either case.
 */
package com.bridabex.personal.presentation.common

sealed class PossibleValue<T> {
    companion object {
        fun <T> value(data: T): PossibleValue<T> = Value(data)
        fun <T> missing(): PossibleValue<T> = MissingValue<T>()
    }
}
