/*
 * Immutable snapshot of a signed-in session: two user ids, both tokens, the cookie, two
 * consent/update flags and a login counter.
 */
package com.bridabex.personal.data

data class AuthorizationData(
    val authorizedUserId: UserId,
    val loggedInUserId: UserId,
    val accessToken: AccessToken,
    val refreshToken: RefreshToken,
    val authenticationCookie: AuthenticationCookie,
    val isGDPRConsentGiven: Boolean,
    val isPersonalInfoUpdatedAfterLogin: Boolean,
    val loginCount: Long
)
