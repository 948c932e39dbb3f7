/*
 * Holds an index value as text and parses it on each read; intValue and doubleValue throw
 * NumberFormatException on non-numeric text.
 */
package com.bridabex.personal.domain.entities

data class IndexEntity(private val value: String, val valueType: ValueType, val name: String) {

    val booleanValue: Boolean get () = value.equals(other = "True", ignoreCase = true)
    val intValue: Int get () = value.toInt()
    val doubleValue: Double get () = value.toDouble()
    val stringValue: String get () = value
}
