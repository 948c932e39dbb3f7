/*
 * Pairs a name, passed up to Index, with a string value.
 */
package com.bridabex.personal.domain.entities

data class StringIndex(override val name: String, val value: String) : Index(name)
