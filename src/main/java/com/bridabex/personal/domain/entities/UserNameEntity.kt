/*
 * Holds a user's name, email and nickname.
 */
package com.bridabex.personal.domain.entities

data class UserNameEntity(
    val firstName: String,
    val lastName: String,
    val email: EmailAddress?,
    val nickname: String?,
) {
    /**
     * Fixed at construction; two empty names give a single space.
     */
    val fullName = "$firstName $lastName"
}
