/*
 * Holds login input; it is valid only when email and password both pass their checks, and
 * rememberMe is never checked.
 */
package com.bridabex.personal.domain.entities

data class LoginInfoEntity(
    val email: EmailAddress,
    val password: Password,
    val rememberMe: Boolean,
) {
    fun isEmailValid() = email.isValid

    fun isPasswordValid() = password.isValid()

    fun isValid() = isEmailValid() && isPasswordValid()
}
