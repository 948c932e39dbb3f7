/*
 * Height as a whole number of millimetres, such as 1750 for 1.75 m.
 */
package com.bridabex.personal.domain.entities

data class Height(
    val valueInMillimeters: Int
)
