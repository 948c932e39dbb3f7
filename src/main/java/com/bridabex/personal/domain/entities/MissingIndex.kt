package com.bridabex.personal.domain.entities

/**
 * An Index carrying only a name.
 */
data class MissingIndex(override val name: String) : Index(name)
