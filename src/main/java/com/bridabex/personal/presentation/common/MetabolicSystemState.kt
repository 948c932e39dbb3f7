/*
 * Holds three float readings and compares them by value; the hand-written equals and hashCode
 * cover the same three fields, in the same order, as a generated data class.
 */
package com.bridabex.personal.presentation.common

data class MetabolicSystemState(
    val mri: Float,
    val aerobicEfficiency: Float,
    val anaerobicEfficiency: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MetabolicSystemState

        // Compares as primitive floats, so two states holding NaN are unequal unless they are the
        // same instance.
        if (mri != other.mri) return false
        if (aerobicEfficiency != other.aerobicEfficiency) return false
        if (anaerobicEfficiency != other.anaerobicEfficiency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mri.hashCode()
        result = 31 * result + aerobicEfficiency.hashCode()
        result = 31 * result + anaerobicEfficiency.hashCode()
        return result
    }
}
