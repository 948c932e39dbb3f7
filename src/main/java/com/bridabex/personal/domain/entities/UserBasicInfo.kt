package com.bridabex.personal.domain.entities

import org.threeten.bp.LocalDate

/**
 * The basic user information.
 */
data class UserBasicInfo(
    val id: UserId,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: LocalDate,
    val gender: Gender,
    val weight: Weight,
    val height: Height,
) {
    /**
     * Create a new user info with the specified weight.
     *
     * @param newWeight the new weight that should change the current weight
     * @return the user object with the changed weight
     */
    fun withNewWeight(newWeight: Weight) = copy(weight = newWeight)
}
