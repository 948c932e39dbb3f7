/*
 * Wraps a present value of any type as a PossibleValue.
 */
package com.bridabex.personal.presentation.common

data class Value<T>(val value: T) : PossibleValue<T>()
