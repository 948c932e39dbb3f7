/*
 * The PossibleValue case that carries no data, made by PossibleValue.missing().
 */
package com.bridabex.personal.presentation.common

class MissingValue<T>(): PossibleValue<T>()
