/*
 * Groups an email, a password and a remember-me flag as one value with equality.
 */
package com.bridabex.personal.presentation.login

data class LoginData(val email: String, val password: String, val rememberMe: Boolean)
