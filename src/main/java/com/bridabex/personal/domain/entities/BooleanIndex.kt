/*
 * Pairs an index name with a boolean value, passing the name to Index.
 */
package com.bridabex.personal.domain.entities

data class BooleanIndex(override val name: String, val value: Boolean) : Index(name) {
}
