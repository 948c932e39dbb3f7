/*
 * Requests authorization with an authentication cookie together with the access and refresh
 * tokens.
 */
package com.bridabex.personal.domain.usecases

import com.bridabex.personal.domain.entities.AccessToken
import com.bridabex.personal.domain.entities.AuthenticationCookie
import com.bridabex.personal.domain.entities.RefreshToken

data class AuthenticationCookieAuthorizationRequest(
    val authenticationCookie: AuthenticationCookie,
    val accessToken: AccessToken,
    val refreshToken: RefreshToken
) : AuthorizationRequest()
