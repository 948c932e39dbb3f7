package com.bridabex.personal.domain.entities

/**
 * An Index carrying only a name, with null passed for the second argument.
 */
data class MissingIndex(override val name: String) : Index(name, null)
