/*
 * Holds a weight as a whole number of grams.
 */
package com.bridabex.personal.presentation.common

data class Weight(val valueInGrams: Int)
