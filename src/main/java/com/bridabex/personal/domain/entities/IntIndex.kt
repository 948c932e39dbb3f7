/*
 * An Index variant holding an Int value, matched to an IndexType by name.
 */
package com.bridabex.personal.domain.entities

data class IntIndex(
    override val name: String,
    val value: Int
) : Index(name)
