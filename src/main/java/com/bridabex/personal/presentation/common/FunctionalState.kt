/*
 * Holds a CNS reading in two forms plus a cardiac value; equals and hashCode both cover all three
 * fields, so equal states always hash alike.
 */
package com.bridabex.personal.presentation.common

data class FunctionalState(
    val cns: PossibleValue<Float>,
    val cnsOld: PossibleValue<Int>,
    val cardiac: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FunctionalState

        if (cns != other.cns) return false
        if (cnsOld != other.cnsOld) return false
        return cardiac == other.cardiac
    }

    override fun hashCode(): Int {
        var result = cns.hashCode()
        result = 31 * result + cnsOld.hashCode()
        result = 31 * result + cardiac
        return result
    }
}
