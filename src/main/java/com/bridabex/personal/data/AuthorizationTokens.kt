/*
 * Bundles the two tokens and cookie returned by email-and-password login.
 */
package com.bridabex.personal.data

data class AuthorizationTokens(
    val accessToken: AccessToken,
    val refreshToken: RefreshToken,
    val authenticationCookie: AuthenticationCookie
)
