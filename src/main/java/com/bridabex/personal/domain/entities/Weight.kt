/*
 * Wraps a weight as a whole number of grams, e.g. 75000 for 75 kg.
 */
package com.bridabex.personal.domain.entities

data class Weight(val valueInGrams: Int)
