package com.bridabex.personal.data

/**
 * subject weight in grams
 * */
data class Weight(val valueInGrams: Int)
