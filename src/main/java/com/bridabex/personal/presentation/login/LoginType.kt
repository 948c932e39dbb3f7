/*
 * Tells a normal login apart from an admin acting as a user.
 */
package com.bridabex.personal.presentation.login

sealed class LoginType {

    object NormalLogin : LoginType()

    data class AdminLoginAsUser(val loginAsUserId: String) : LoginType()
}
