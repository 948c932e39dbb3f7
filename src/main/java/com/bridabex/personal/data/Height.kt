/*
 * Stores height as whole millimetres, so 1.75 m is 1750.
 */
package com.bridabex.personal.data

data class Height(val valueInMillimeters: Int)
