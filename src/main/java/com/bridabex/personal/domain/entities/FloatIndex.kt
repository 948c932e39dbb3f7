/*
 * An Index variant holding a Float value, matched to an IndexType by name.
 */
package com.bridabex.personal.domain.entities

data class FloatIndex(
    override val name: String,
    val value: Float
) : Index(name)
